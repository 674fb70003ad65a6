package app.common;

import app.adapter.SplashErrorCallback;

import d.d.a.a.g.f.ib;
import d.d.a.a.l.e_2;
import d.d.a.a.l.k_2;
import d.d.b.j.a_2;
import d.d.b.j.i_2;
import d.d.b.j.l_2;

/**
 * The static configSettings must be set before fetchConfig, which dereferences it immediately.
 */
public class RemoteConfigFetcher {
    public SplashErrorCallback host;
    public static a_2 configSettings;
    public RemoteConfigFetcher(final SplashErrorCallback host) {
        this.host = host;
    }
    public final void fetchConfig() {
        final a_2 configSettings = RemoteConfigFetcher.configSettings;
        final ib fetchHandler = configSettings.f;
        // A missing key falls back to false for developer mode and to ib.a for the interval.
        final boolean developerModeEnabled = configSettings.h.c.getBoolean("is_developer_mode_enabled", false);
        final long configCacheExpiration = fetchHandler.m.c.getLong("minimum_fetch_interval_in_seconds", ib.a);

        k_2 task = fetchHandler.k.b().b(fetchHandler.h, previousTask -> fetchHandler.a(developerModeEnabled, configCacheExpiration, previousTask));
        task.a(configSettings.b, (e_2<Object>) fetchTask -> {
            configSettings.a(fetchTask);
        });
        // Both listeners attach to this final task, and the success listener also handles its own
        // failure branch.
        k_2 result = task.a(l_2.a).a(configSettings.b, new i_2(configSettings));
        result.a(new ConfigFetchSuccessListener(this));
        result.a(new ConfigFetchFailureListener(this));
    }
}
