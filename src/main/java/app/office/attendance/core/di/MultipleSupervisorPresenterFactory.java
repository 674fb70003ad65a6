package app.office.attendance.core.di;

import app.ui.contract.SchoolContract;
import app.ui.view.SupervisorListView;
import d.d.a.a.d.c.r;

public final class MultipleSupervisorPresenterFactory implements e.a.b_2 {
    public final MultipleSupervisorPresenterModule module;
    public final i.a.a_2<SupervisorListView> viewProvider;

    public MultipleSupervisorPresenterFactory(MultipleSupervisorPresenterModule module, i.a.a_2<SupervisorListView> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    /**
     * Every call fetches the view from viewProvider and passes it to the module, producing a
     * separate presenter instance each time.
     */
    @Override
    public Object get() {
        SchoolContract presenter = module.provideMultipleSupervisorPresenter(viewProvider.get());
        r.a(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
