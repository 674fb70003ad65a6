package app.office.attendance.core.di;

import app.office.attendance.contract.AddSupervisorPresenter;
import app.ui.view.AddSupervisorView;
import d.d.a.a.d.c.r;

public final class AddSupervisorPresenterFactory implements e.a.b_2 {
    public final AddSupervisorPresenterModule module;
    public final i.a.a_2<AddSupervisorView> viewProvider;

    public AddSupervisorPresenterFactory(AddSupervisorPresenterModule module, i.a.a_2<AddSupervisorView> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    /**
     * Fetches the view from viewProvider on every call, so each get() returns a new presenter
     * bound to whatever view the provider yields then.
     */
    @Override
    public Object get() {
        AddSupervisorPresenter presenter = module.provideAddSupervisorPresenter(viewProvider.get());
        r.a(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
