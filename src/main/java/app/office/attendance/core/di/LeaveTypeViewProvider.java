/*
 * Returns the LeaveTypeView stored in a LeaveTypePresenterModule, reading the module's public,
 * non-final field on each get() call.
 */
package app.office.attendance.core.di;

import app.ui.view.LeaveTypeView;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Factory;

public final class LeaveTypeViewProvider implements Factory {
    public final LeaveTypePresenterModule module;

    public LeaveTypeViewProvider(LeaveTypePresenterModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        LeaveTypeView leaveTypeView = module.leaveTypeView;
        // The field can be reassigned after construction, so it is checked again; null ends in a
        // NullPointerException from Intrinsics.throwNpe.
        if (leaveTypeView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Preconditions.checkNotNull(leaveTypeView, "Cannot return null from a non-@Nullable @Provides method");
        return leaveTypeView;
    }
}
