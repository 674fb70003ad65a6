/*
 * Supplies a LocationService on request: get() pulls an Activity from the injected provider and
 * hands it to ActivityPresenterModule.providePresenter. It returns the result after a non-null
 * check. Nothing is cached, so each call yields the new object the module builds.
 */
package app.office.attendance.core.di;

import android.app.Activity;
import app.location.LocationService;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityPresenterFactory implements Factory {
    public final ActivityPresenterModule module;
    public final Provider<Activity> activityProvider;

    public ActivityPresenterFactory(ActivityPresenterModule module, Provider<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        LocationService mLocationService = module.providePresenter(activityProvider.get());
        Preconditions.checkNotNull(mLocationService, "Cannot return null from a non-@Nullable @Provides method");
        return mLocationService;
    }
}
