/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which no registry here
 * serves. The remote project's published values come from a setting on this machine: the system
 * property "firebase.remoteconfig.values" names a file of key=value lines (java.util.Properties
 * form), read on each fetchAndActivate. Activated values take precedence over the in-app defaults
 * set with setDefaultsAsync, else a key answers the SDK's static default (false, 0, ""). Without
 * the property or its file, fetchAndActivate activates nothing new.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {

    /** System property naming the file of the remote project's published key=value pairs. */
    public static final String VALUES_PROPERTY = "firebase.remoteconfig.values";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> defaults = new HashMap<>();

    private volatile Map<String, Object> activated = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    /** Activates the published values of the file the setting names; true when they differ from the active ones. */
    public Task<Boolean> fetchAndActivate() {
        String path = System.getProperty(VALUES_PROPERTY);
        if (path == null || !new File(path).isFile()) return Tasks.forResult(false);
        Properties published = new Properties();
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(path).toPath()), StandardCharsets.UTF_8)) {
            published.load(reader);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        Map<String, Object> fetched = new HashMap<>();
        for (String key : published.stringPropertyNames()) fetched.put(key, published.getProperty(key));
        boolean changed = !fetched.equals(activated);
        activated = fetched;
        return Tasks.forResult(changed);
    }

    private Object value(String key) {
        Object v = activated.get(key);
        return v != null ? v : defaults.get(key);
    }

    public boolean getBoolean(String key) {
        Object v = value(key);
        if (v instanceof Boolean) return (Boolean) v;
        return v != null && Boolean.parseBoolean(v.toString());
    }

    public String getString(String key) {
        Object v = value(key);
        return v == null ? "" : v.toString();
    }

    public long getLong(String key) {
        Object v = value(key);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? 0L : Long.parseLong(v.toString());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        Object v = value(key);
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return v == null ? 0.0 : Double.parseDouble(v.toString());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
