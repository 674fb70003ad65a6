// Stand-in for Firebase Remote Config (not served here): only the members the app calls. Its values
// come from stubs/settings.properties (path: system property stubs.settings), each overridable by a
// system property of the same name; {port} becomes server.port. Like a real fetch without a network,
// fetching fails when no base URL is set.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {

    private static final String[] KEYS = {"current_base_url_brarinia", "current_base_url_policy_brarinia", "api_key_brarinia"};
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> activeValues = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        Properties properties = new Properties();
        // The file is read on the calling thread before the Task is returned, whereas the real
        // fetch runs in the background.
        try (InputStream in = new FileInputStream(System.getProperty("stubs.settings", "stubs/settings.properties"))) {
            properties.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        String port = System.getProperty("server.port", properties.getProperty("server.port", ""));
        Map<String, String> fetched = new HashMap<>();
        // Only these three keys are ever set, so getString gives an empty string for any other
        // key.
        for (String key : KEYS) {
            fetched.put(key, System.getProperty(key, properties.getProperty(key, "")).replace("{port}", port));
        }
        if (fetched.get(KEYS[0]).isEmpty()) {
            return Tasks.forException(new IOException("The fetch failed: no server to fetch from."));
        }
        boolean changed = !fetched.equals(activeValues);
        activeValues.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        String value = activeValues.get(key);
        return value == null ? "" : value;
    }
}
