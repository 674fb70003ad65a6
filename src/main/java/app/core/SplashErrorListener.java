/*
 * Handles an error reported during the splash screen by showing the activity's network error and
 * then hiding its progress bar. A null message throws before either step runs.
 */
package app.core;

import android.view.View;

import app.adapter.SplashErrorCallback;
import com.drarolia.brarinia.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashErrorListener implements SplashErrorCallback {

    public final SplashActivity activity;

    public void onError(String message) {
        if (message == null) {
            Intrinsics.checkNotNullParameter(null, "error");
            throw null;
        }
        activity.showNetworkError();
        activity.getProgressBar().setVisibility(View.GONE);
    }

    public SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }
}
