package app.common;

import android.util.Log;
import android.view.View;

import app.core.SplashErrorListener;
import app.adapter.SplashErrorCallback;

import d.d.a.a.l.e_2;
import d.d.a.a.l.k_2;
import d.d.b.j.a_2;

/**
 * When task.d() holds, shows the content and applies the static configSettings if present.
 * Otherwise the host receives the error, and the host must be a SplashErrorListener.
 */
public class ConfigFetchSuccessListener implements e_2<Boolean> {
    public final RemoteConfigFetcher fetcher;
    public ConfigFetchSuccessListener(final RemoteConfigFetcher fetcher) {
        this.fetcher = fetcher;
    }
    @Override
    public void onComplete(final k_2<Boolean> task) {
        if(task.d()) {
            Log.d("remote_config_fetch", "success");
            final SplashErrorCallback host = this.fetcher.host;
            final a_2 configSettings = RemoteConfigFetcher.configSettings;
            final SplashErrorListener errorListener = (SplashErrorListener) host;
            // Content is made visible even when configSettings is null, in which case nothing is
            // applied.
            errorListener.activity.getContentView().setVisibility(View.VISIBLE);
            if(configSettings != null) errorListener.activity.applyRemoteConfig(configSettings);
        } else {
            Log.d("remote_config_fetch", "failed to retrieve");
            ((SplashErrorListener) this.fetcher.host).onError("failed to retrieve");
        }
    }
}
