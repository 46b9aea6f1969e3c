/*
 * Stand-in for Firebase Remote Config, whose SDK is not served here. It holds the in-app defaults
 * and reads them as the SDK would; a fetch has no config server to reach, so it activates nothing
 * new and every key keeps its default, unless a test's own call has published a value as the
 * console would.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, Object> published = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        // The app sets its defaults as it starts: a new start begins with nothing published.
        values.clear();
        published.clear();
        values.putAll(defaults);
        return Tasks.forResult(null);
    }

    /** Completes with false: no fetched values were activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** A value published on the console, read in place of the default: only a test's own call sets one. */
    public synchronized void publish(String key, Object value) {
        published.put(key, value);
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        Object value = published.containsKey(key) ? published.get(key) : values.get(key);
        int source = published.containsKey(key) ? VALUE_SOURCE_REMOTE
                : values.containsKey(key) ? VALUE_SOURCE_DEFAULT : VALUE_SOURCE_STATIC;
        return new FirebaseRemoteConfigValue(value == null ? null : String.valueOf(value), source);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }
}
