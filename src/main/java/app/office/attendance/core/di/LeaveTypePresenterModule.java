/*
 * Holds a LeaveTypeView for LeaveTypeViewProvider to read and builds LeaveTypePresenter objects
 * for LeaveTypePresenterFactory. Null views are refused at both entry points.
 */
package app.office.attendance.core.di;

import app.ui.contract.LeaveTypeContract;
import app.auth.presenter.LeaveTypePresenter;
import app.ui.view.LeaveTypeView;
import kotlin.jvm.internal.Intrinsics;

public final class LeaveTypePresenterModule {
    public LeaveTypeView leaveTypeView;

    public LeaveTypePresenterModule(LeaveTypeView leaveTypeView) {
        // checkNotNullParameter throws a NullPointerException naming leaveTypeView, so
        // construction with a null view fails and the throw below is not reached.
        if (leaveTypeView == null) {
            Intrinsics.checkNotNullParameter(null, "leaveTypeView");
            throw null;
        }
        this.leaveTypeView = leaveTypeView;
    }

    /**
     * Wraps the argument, not the stored field, in a new LeaveTypePresenter exposed as
     * LeaveTypeContract.
     */
    public final LeaveTypeContract provideLeaveTypePresenter(LeaveTypeView leaveTypeView) {
        if (leaveTypeView == null) {
            Intrinsics.checkNotNullParameter(null, "leaveTypeView");
            throw null;
        }
        return new LeaveTypePresenter(leaveTypeView);
    }
}
