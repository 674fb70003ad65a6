/*
 * Returns the UpdateProfileView stored in an UpdateProfilePresenterModule, reading the module's
 * public field on every get() call.
 */
package app.office.attendance.core.di;

import app.ui.view.UpdateProfileView;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Factory;

public final class UpdateProfileViewProvider implements Factory {
    public final UpdateProfilePresenterModule module;

    public UpdateProfileViewProvider(UpdateProfilePresenterModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        UpdateProfileView updateProfileView = module.updateProfileView;
        // The field is not final and may be null by now; Intrinsics.throwNpe then throws a
        // NullPointerException before the Dagger check.
        if (updateProfileView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Preconditions.checkNotNull(updateProfileView, "Cannot return null from a non-@Nullable @Provides method");
        return updateProfileView;
    }
}
