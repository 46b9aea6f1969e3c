/*
 * Stand-in for the value type of Firebase Remote Config (not served here): a stored string read
 * as the SDK reads it, with the SDK's static defaults for a missing key.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    /** Where the value came from: one of FirebaseRemoteConfig's VALUE_SOURCE_ constants. */
    public int getSource() {
        return source;
    }

    public String asString() {
        return value == null ? "" : value;
    }

    public boolean asBoolean() {
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1"));
    }

    public long asLong() {
        return value == null ? 0L : Long.parseLong(value.trim());
    }
}
