/*
 * Returns the AttendanceView stored in an OfficeInOrOutPresenterModule, re-reading the module's
 * public field each time get() runs.
 */
package app.office.attendance.core.di;

import app.ui.view.AttendanceView;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Factory;

public final class OfficeInOrOutViewProvider implements Factory {
    public final OfficeInOrOutPresenterModule module;

    public OfficeInOrOutViewProvider(OfficeInOrOutPresenterModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        AttendanceView officeInOrOutView = module.officeInOrOutView;
        // If the field has been set to null, Intrinsics.throwNpe throws a NullPointerException, so
        // the Dagger check only sees a non-null view.
        if (officeInOrOutView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Preconditions.checkNotNull(officeInOrOutView, "Cannot return null from a non-@Nullable @Provides method");
        return officeInOrOutView;
    }
}
