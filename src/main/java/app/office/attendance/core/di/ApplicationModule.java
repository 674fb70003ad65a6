package app.office.attendance.core.di;

import android.app.Application;
import android.content.Context;
import brarinia.prefs.LocalStore;
import j.b.b.d_2;

public final class ApplicationModule {
    public Application application;

    /**
     * A null application is never stored; construction does not complete.
     */
    public ApplicationModule(Application application) {
        if (application == null) {
            d_2.a("application");
            throw null;
        }
        this.application = application;
    }

    /**
     * Takes any Context, not the stored application, and returns a new LocalStore on each call.
     */
    public final LocalStore provideContextHelper(Context context) {
        if (context == null) {
            d_2.a("context");
            throw null;
        }
        return new LocalStore(context);
    }
}
