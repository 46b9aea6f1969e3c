/*
 * Stand-in for the WebEngage SDK's activity callbacks (not served): they observe activities and
 * report nothing.
 */
package com.webengage.sdk.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class WebEngageActivityLifeCycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final WebEngageConfig config;

    /**
     * The application is ignored and nothing starts here; the SDK's class starts WebEngage with
     * this config.
     */
    public WebEngageActivityLifeCycleCallbacks(Application application, WebEngageConfig config) {
        this.config = config;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
