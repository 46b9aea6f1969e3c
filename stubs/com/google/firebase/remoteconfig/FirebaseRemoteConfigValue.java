/*
 * Stand-in for the value type of Firebase Remote Config (not served here): a stored string read
 * as the SDK reads it, with the SDK's static defaults for a missing key.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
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
