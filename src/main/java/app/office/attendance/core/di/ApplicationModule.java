/*
 * Keeps the Application passed at construction and builds LocalStore objects from a Context.
 */
package app.office.attendance.core.di;

import android.app.Application;
import android.content.Context;
import brarinia.prefs.LocalStore;
import kotlin.jvm.internal.Intrinsics;

public final class ApplicationModule {
    public Application application;

    public ApplicationModule(Application application) {
        if (application == null) {
            Intrinsics.checkNotNullParameter(null, "application");
            throw null;
        }
        this.application = application;
    }

    /**
     * Creates a new LocalStore from the given Context on each call; a null Context is rejected
     * with a NullPointerException naming the parameter.
     */
    public final LocalStore provideContextHelper(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        return new LocalStore(context);
    }
}
