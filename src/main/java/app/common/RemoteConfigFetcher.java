package app.common;

import app.adapter.SplashErrorCallback;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The static remoteConfig must be set before fetchConfig, which dereferences it immediately.
 */
public class RemoteConfigFetcher {
    public SplashErrorCallback host;
    public static FirebaseRemoteConfig remoteConfig;
    public RemoteConfigFetcher(final SplashErrorCallback host) {
        this.host = host;
    }
    public final void fetchConfig() {
        final FirebaseRemoteConfig configSettings = RemoteConfigFetcher.remoteConfig;
        // Fetches with the minimum interval of the config's settings, then activates what came.
        // Both listeners attach to this final task, and the success listener also handles its own
        // failure branch.
        Task<Boolean> result = configSettings.fetchAndActivate();
        result.addOnCompleteListener(new ConfigFetchSuccessListener(this));
        result.addOnCanceledListener(new ConfigFetchFailureListener(this));
    }
}
