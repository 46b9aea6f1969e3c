/*
 * Stand-in for the UXCam session-recording SDK (not served; analytics is not rebuilt here): it keeps
 * the configuration it was started with and records nothing.
 */
package com.uxcam;

import com.uxcam.datamodel.UXConfig;

import java.util.Map;

public class UXCam {
    private static UXConfig config;

    public static void startWithConfiguration(UXConfig configuration) {
        config = configuration;
    }

    public static void logEvent(String event) {
    }

    public static void logEvent(String event, Map<String, ?> properties) {
    }

    public static void setUserIdentity(String userId) {
    }

    public static void setUserProperty(String key, String value) {
    }

    public static void tagScreenName(String screenName) {
    }
}
