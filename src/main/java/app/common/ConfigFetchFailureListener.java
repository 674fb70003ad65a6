/*
 * Reacts to a cancelled remote-config fetch task: onCanceled logs it and passes a failure message
 * to the fetcher's host, which must be a SplashErrorListener or the cast throws.
 */
package app.common;

import android.util.Log;

import app.core.SplashErrorListener;

import com.google.android.gms.tasks.OnCanceledListener;

public class ConfigFetchFailureListener implements OnCanceledListener {
    public final RemoteConfigFetcher fetcher;
    public ConfigFetchFailureListener(final RemoteConfigFetcher fetcher) {
        this.fetcher = fetcher;
    }
    @Override
    public void onCanceled() {
        Log.d("remote_config_fetch", "failed to retrieve");
        ((SplashErrorListener) this.fetcher.host).onError("failed to retrieve");
    }
}
