/*
 * Holds an AttendanceView in its public officeInOrOutView field, which OfficeInOrOutViewProvider
 * reads. Any AttendanceView given to provideOfficeInOrOutPresenter is wrapped in an
 * AttendancePresenter. A null view is refused both when the module is built and when a presenter
 * is requested.
 */
package app.office.attendance.core.di;

import app.ui.contract.OfficeInOrOutContract;
import app.auth.presenter.AttendancePresenter;
import app.ui.view.AttendanceView;
import kotlin.jvm.internal.Intrinsics;

public final class OfficeInOrOutPresenterModule {
    public AttendanceView officeInOrOutView;

    public OfficeInOrOutPresenterModule(AttendanceView officeInOrOutView) {
        // The NullPointerException from checkNotNullParameter names officeInOrOutView; the throw
        // after it is not reached.
        if (officeInOrOutView == null) {
            Intrinsics.checkNotNullParameter(null, "officeInOrOutView");
            throw null;
        }
        this.officeInOrOutView = officeInOrOutView;
    }

    /**
     * Builds a new AttendancePresenter from the argument on each call, returned as
     * OfficeInOrOutContract; the stored field is not read.
     */
    public final OfficeInOrOutContract provideOfficeInOrOutPresenter(AttendanceView officeInOrOutView) {
        if (officeInOrOutView == null) {
            Intrinsics.checkNotNullParameter(null, "officeInOrOutView");
            throw null;
        }
        return new AttendancePresenter(officeInOrOutView);
    }
}
