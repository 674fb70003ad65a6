/*
 * Hands out the Activity stored in an ActivityPresenterModule, reading the module's public field
 * anew on every get() call.
 */
package app.office.attendance.core.di;

import android.app.Activity;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Factory;

public final class ActivityProvider implements Factory {
    public final ActivityPresenterModule module;

    public ActivityProvider(ActivityPresenterModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Activity activity = module.activity;
        // The field is public and not final, so it is checked here; a null value raises a
        // NullPointerException from Intrinsics.throwNpe before the Dagger check runs.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
        return activity;
    }
}
