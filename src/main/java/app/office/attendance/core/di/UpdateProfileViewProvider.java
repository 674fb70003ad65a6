package app.office.attendance.core.di;

import app.ui.view.OrganizationView;
import d.d.a.a.d.c.r;
import j.b.b.d_2;

public final class UpdateProfileViewProvider implements e.a.b_2 {
    public final UpdateProfilePresenterModule module;

    public UpdateProfileViewProvider(UpdateProfilePresenterModule module) {
        this.module = module;
    }

    /**
     * Null is checked again because the module's public field may have been reassigned after the
     * constructor checked it.
     */
    @Override
    public Object get() {
        OrganizationView updateProfileView = module.updateProfileView;
        if (updateProfileView == null) {
            d_2.a();
            throw null;
        }
        r.a(updateProfileView, "Cannot return null from a non-@Nullable @Provides method");
        return updateProfileView;
    }
}
