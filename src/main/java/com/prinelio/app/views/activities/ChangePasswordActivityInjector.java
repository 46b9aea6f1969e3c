package com.prinelio.app.views.activities;

/**
 * Entry point the activity component offers so that ChangePasswordActivityBase can inject
 * ChangePasswordActivity.
 */
public interface ChangePasswordActivityInjector {
    void inject(ChangePasswordActivity commonEntryPoint);
}
