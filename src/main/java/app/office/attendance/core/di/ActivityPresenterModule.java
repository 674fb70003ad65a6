/*
 * Holds the Activity given at construction and builds a LocationService around any Activity passed
 * to providePresenter. Both entry points reject null.
 */
package app.office.attendance.core.di;

import android.app.Activity;
import app.location.LocationService;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityPresenterModule {
    public Activity activity;

    public ActivityPresenterModule(Activity activity) {
        if (activity == null) {
            Intrinsics.checkNotNullParameter(null, "activity");
            throw null;
        }
        this.activity = activity;
    }

    /**
     * Uses the argument, not the stored field, so each call creates a new LocationService.
     */
    public final LocationService providePresenter(Activity activity) {
        if (activity == null) {
            Intrinsics.checkNotNullParameter(null, "activity");
            throw null;
        }
        return new LocationService(activity);
    }
}
