package app;

import android.content.Context;

import java.io.IOException;

import app.common.ApiEndpoints;
import stubserver.StubServer;

/**
 * The stand-in backend, started once per test run on a free port, and the app pointed at it
 * through the values the splash stores from remote config.
 */
public final class TestBackend {

    private static StubServer server;

    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("server.port", String.valueOf(server.port()));
        }
        return server;
    }

    public static StubServer pointAppAt(Context context) throws IOException {
        StubServer backend = server();
        context.getSharedPreferences("brarinia_prefs", Context.MODE_PRIVATE).edit()
                .putString("brarinia_base_url", backend.baseUrl())
                .putString("api_key_brarinia", backend.apiKey())
                .commit();
        ApiEndpoints.baseUrl = backend.baseUrl();
        return backend;
    }
}
