package com.prinelio.app.views.activities;

/**
 * Entry point used by NotificationsActivityBase to inject NotificationsActivity from the activity
 * component.
 */
public interface NotificationsActivityInjector {
    void inject(NotificationsActivity commonEntryPoint);
}
