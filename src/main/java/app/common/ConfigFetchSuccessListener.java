package app.common;

import android.util.Log;
import android.view.View;

import app.core.SplashErrorListener;
import app.adapter.SplashErrorCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * When the task succeeded, shows the content and applies the static remoteConfig if present.
 * Otherwise the host receives the error, and the host must be a SplashErrorListener.
 */
public class ConfigFetchSuccessListener implements OnCompleteListener<Boolean> {
    public final RemoteConfigFetcher fetcher;
    public ConfigFetchSuccessListener(final RemoteConfigFetcher fetcher) {
        this.fetcher = fetcher;
    }
    @Override
    public void onComplete(final Task<Boolean> task) {
        if(task.isSuccessful()) {
            Log.d("remote_config_fetch", "success");
            final SplashErrorCallback host = this.fetcher.host;
            final FirebaseRemoteConfig configSettings = RemoteConfigFetcher.remoteConfig;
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
