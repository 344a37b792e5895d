/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which no registry here
 * serves: there is no remote project, so fetchAndActivate completes without new values and every
 * key answers the in-app default set with setDefaultsAsync, else the SDK's static default
 * (false, 0, "").
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    /** No remote values exist, so nothing new is activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public boolean getBoolean(String key) {
        Object v = defaults.get(key);
        if (v instanceof Boolean) return (Boolean) v;
        return v != null && Boolean.parseBoolean(v.toString());
    }

    public String getString(String key) {
        Object v = defaults.get(key);
        return v == null ? "" : v.toString();
    }

    public long getLong(String key) {
        Object v = defaults.get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? 0L : Long.parseLong(v.toString());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        Object v = defaults.get(key);
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return v == null ? 0.0 : Double.parseDouble(v.toString());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
