package app.office.attendance.core.di;

import android.app.Activity;
import app.location.LocationService;
import d.d.a.a.d.c.r;

/**
 * Each get() asks activityProvider for an activity and passes it to the module, so every call
 * yields a separate LocationService.
 */
public final class ActivityPresenterFactory implements e.a.b_2 {
    public final ActivityPresenterModule module;
    public final i.a.a_2<Activity> activityProvider;

    public ActivityPresenterFactory(ActivityPresenterModule module, i.a.a_2<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        LocationService mLocationService = module.providePresenter(activityProvider.get());
        r.a((Object) mLocationService, "Cannot return null from a non-@Nullable @Provides method");
        return mLocationService;
    }
}
