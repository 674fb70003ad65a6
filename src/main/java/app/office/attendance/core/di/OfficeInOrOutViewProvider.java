package app.office.attendance.core.di;

import app.ui.view.AttendanceView;
import d.d.a.a.d.c.r;
import j.b.b.d_2;

public final class OfficeInOrOutViewProvider implements e.a.b_2 {
    public final OfficeInOrOutPresenterModule module;

    public OfficeInOrOutViewProvider(OfficeInOrOutPresenterModule module) {
        this.module = module;
    }

    /**
     * Null is checked again because the module field is public and may be reassigned after the
     * constructor ran.
     */
    @Override
    public Object get() {
        AttendanceView officeInOrOutView = module.officeInOrOutView;
        if (officeInOrOutView == null) {
            d_2.a();
            throw null;
        }
        r.a(officeInOrOutView, "Cannot return null from a non-@Nullable @Provides method");
        return officeInOrOutView;
    }
}
