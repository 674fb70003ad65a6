package app.office.attendance.core.di;

import app.ui.view.LeaveTypeView;
import d.d.a.a.d.c.r;
import j.b.b.d_2;

public final class LeaveTypeViewProvider implements e.a.b_2 {
    public final LeaveTypePresenterModule module;

    public LeaveTypeViewProvider(LeaveTypePresenterModule module) {
        this.module = module;
    }

    /**
     * The field is public and mutable, so the constructor's null check alone does not cover later
     * reads.
     */
    @Override
    public Object get() {
        LeaveTypeView leaveTypeView = module.leaveTypeView;
        if (leaveTypeView == null) {
            d_2.a();
            throw null;
        }
        r.a(leaveTypeView, "Cannot return null from a non-@Nullable @Provides method");
        return leaveTypeView;
    }
}
