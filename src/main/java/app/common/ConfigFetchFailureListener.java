package app.common;

import android.util.Log;

import app.core.SplashErrorListener;

import d.d.a.a.l.d_2;

public class ConfigFetchFailureListener implements d_2 {
    public final RemoteConfigFetcher fetcher;
    public ConfigFetchFailureListener(final RemoteConfigFetcher fetcher) {
        this.fetcher = fetcher;
    }
    /**
     * Cancellation reports the same error as a failed fetch. The host must be a
     * SplashErrorListener, or the cast throws.
     */
    @Override
    public void onCanceled() {
        Log.d("remote_config_fetch", "failed to retrieve");
        ((SplashErrorListener) this.fetcher.host).onError("failed to retrieve");
    }
}
