package com.prinelio.app.views.activities;

/**
 * Entry point the activity component exposes so LocationAwareBaseActivityBase can inject
 * LocationAwareBaseActivity.
 */
public interface LocationAwareBaseActivityInjector {
    void inject(LocationAwareBaseActivity commonEntryPoint);
}
