package app.office.attendance.core.di;

import app.ui.contract.LeaveContract;
import app.ui.view.AddSupervisorListView;
import d.d.a.a.d.c.r;

public final class SearchSupervisorPresenterFactory implements e.a.b_2 {
    public final SearchSupervisorPresenterModule module;
    public final i.a.a_2<AddSupervisorListView> viewProvider;

    public SearchSupervisorPresenterFactory(SearchSupervisorPresenterModule module,
                                            i.a.a_2<AddSupervisorListView> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    /**
     * The view comes from viewProvider at call time, and a new presenter is built on every call
     * rather than reused from an earlier one.
     */
    @Override
    public Object get() {
        LeaveContract presenter = module.provideSearchSupervisorPresenter(viewProvider.get());
        r.a(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
