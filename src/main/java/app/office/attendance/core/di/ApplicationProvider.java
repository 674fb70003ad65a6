package app.office.attendance.core.di;

import android.app.Application;
import d.d.a.a.d.c.r;

public final class ApplicationProvider implements e.a.b_2 {
    public final ApplicationModule module;

    public ApplicationProvider(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Reads the module's public field at call time, so a later reassignment is what get() returns.
     */
    @Override
    public Object get() {
        Application application = module.application;
        r.a((Object) application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
