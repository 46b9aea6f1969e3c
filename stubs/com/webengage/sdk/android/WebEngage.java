/*
 * Stand-in for the WebEngage SDK entry point (not served): one instance and the registered push
 * callbacks.
 */
package com.webengage.sdk.android;

import com.webengage.sdk.android.callbacks.PushNotificationCallbacks;

import java.util.ArrayList;
import java.util.List;

public class WebEngage extends AbstractWebEngage {
    private static final WebEngage INSTANCE = new WebEngage();
    private static final List<PushNotificationCallbacks> pushCallbacks = new ArrayList<>();

    public static AbstractWebEngage get() {
        return INSTANCE;
    }

    public static void registerPushNotificationCallback(PushNotificationCallbacks callbacks) {
        pushCallbacks.add(callbacks);
    }
}
