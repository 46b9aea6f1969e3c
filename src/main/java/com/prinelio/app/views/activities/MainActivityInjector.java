package com.prinelio.app.views.activities;

/**
 * Entry point used by MainActivityBase to inject MainActivity from the activity component.
 */
public interface MainActivityInjector {
    void inject(MainActivity commonEntryPoint);
}
