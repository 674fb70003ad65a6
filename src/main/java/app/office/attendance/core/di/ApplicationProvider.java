/*
 * Returns the Application stored in an ApplicationModule each time get() is called.
 */
package app.office.attendance.core.di;

import android.app.Application;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ApplicationProvider implements Factory {
    public final ApplicationModule module;

    public ApplicationProvider(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Application application = module.application;
        // With no Intrinsics check before it, a null field fails here with this message.
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
