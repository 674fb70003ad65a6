package app.office.attendance.core.di;

import app.ui.contract.ProfileContract;
import app.ui.view.OrganizationView;
import d.d.a.a.d.c.r;

public final class UpdateProfilePresenterFactory implements e.a.b_2 {
    public final UpdateProfilePresenterModule module;
    public final i.a.a_2<OrganizationView> viewProvider;

    public UpdateProfilePresenterFactory(UpdateProfilePresenterModule module, i.a.a_2<OrganizationView> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    /**
     * Asks viewProvider for the view on every call and returns a freshly built presenter, never
     * one kept from an earlier call.
     */
    @Override
    public Object get() {
        ProfileContract presenter = module.provideUpdateProfilePresenter(viewProvider.get());
        r.a(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
