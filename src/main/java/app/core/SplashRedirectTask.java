/*
 * Runnable that, when run, reads the is_logged flag from the held LocalStore and opens the
 * dashboard if it is set or the login screen if not. It then finishes the splash activity, so back
 * navigation does not return to it.
 */
package app.core;

import android.content.Intent;

import com.drarolia.brarinia.SplashActivity;
import com.drarolia.brarinia.activity.LoginActivity;
import com.drarolia.brarinia.kotlin_activity.DashboardActivity;
import brarinia.prefs.LocalStore;

import kotlin.jvm.internal.Ref;

public final class SplashRedirectTask implements Runnable {

    public final SplashActivity activity;
    /**
     * The holder's element is read only when run() executes, so the store can be assigned after
     * construction. It must hold a LocalStore by then, or the cast fails.
     */
    public final Ref.ObjectRef preferenceHolder;

    @Override
    public final void run() {
        Intent intent;
        // A missing flag reads as false, which sends the user to login.
        if (!((LocalStore) preferenceHolder.element).prefs.getBoolean("is_logged", false)) {
            intent = new Intent(activity, LoginActivity.class);
        } else {
            intent = new Intent(activity, DashboardActivity.class);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    public SplashRedirectTask(SplashActivity activity, Ref.ObjectRef preferenceHolder) {
        this.activity = activity;
        this.preferenceHolder = preferenceHolder;
    }
}
