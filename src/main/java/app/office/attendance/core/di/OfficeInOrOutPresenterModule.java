package app.office.attendance.core.di;

import app.ui.contract.SupervisorContract;
import app.auth.presenter.AttendancePresenter;
import app.ui.view.AttendanceView;
import j.b.b.d_2;

public final class OfficeInOrOutPresenterModule {
    public AttendanceView officeInOrOutView;

    /**
     * Construction does not complete when the view is null, so the stored field starts out
     * non-null.
     */
    public OfficeInOrOutPresenterModule(AttendanceView officeInOrOutView) {
        if (officeInOrOutView == null) {
            d_2.a("officeInOrOutView");
            throw null;
        }
        this.officeInOrOutView = officeInOrOutView;
    }

    /**
     * Builds a new AttendancePresenter from the argument on each call, returned as
     * SupervisorContract; the stored field is not read.
     */
    public final SupervisorContract provideOfficeInOrOutPresenter(AttendanceView officeInOrOutView) {
        if (officeInOrOutView == null) {
            d_2.a("officeInOrOutView");
            throw null;
        }
        return new AttendancePresenter(officeInOrOutView);
    }
}
