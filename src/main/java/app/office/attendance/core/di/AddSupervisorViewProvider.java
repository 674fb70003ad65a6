package app.office.attendance.core.di;

import app.ui.view.AddSupervisorView;
import d.d.a.a.d.c.r;
import j.b.b.d_2;

public final class AddSupervisorViewProvider implements e.a.b_2 {
    public final AddSupervisorPresenterModule module;

    public AddSupervisorViewProvider(AddSupervisorPresenterModule module) {
        this.module = module;
    }

    /**
     * Null is checked again because the module's view field is public and may be reassigned after
     * the constructor's check.
     */
    @Override
    public Object get() {
        AddSupervisorView addSupervisorView = module.addSupervisorView;
        if (addSupervisorView == null) {
            d_2.a();
            throw null;
        }
        r.a(addSupervisorView, "Cannot return null from a non-@Nullable @Provides method");
        return addSupervisorView;
    }
}
