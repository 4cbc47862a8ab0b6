package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for Firebase Remote Config, which can't be had here. fetch reads the "server" values
 * from the properties file that the system property firebase.remoteconfig.file names (none when
 * it is unset or missing), activate makes them active, and the getters fall back to the defaults.
 */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();
    private Properties fetched = new Properties();
    private Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.putAll(defaultsMap);
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() {
        Properties values = new Properties();
        String path = System.getProperty("firebase.remoteconfig.file");
        if (path != null && new File(path).isFile()) {
            try (Reader reader = new FileReader(path)) {
                values.load(reader);
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
        fetched = values;
        return Tasks.forResult(null);
    }

    /**
     * This always gives true, unlike Firebase, which gives false when the fetched values were
     * already active.
     */
    public Task<Boolean> activate() {
        active = fetched;
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        String value = active.getProperty(key);
        if (value == null && defaults.containsKey(key)) {
            value = String.valueOf(defaults.get(key));
        }
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
