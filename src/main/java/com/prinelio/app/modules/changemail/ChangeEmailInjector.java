package com.prinelio.app.modules.changemail;

/**
 * Implemented by the activity component; ChangeEmailBaseActivity calls it once per ChangeEmailActivity.
 */
public interface ChangeEmailInjector {
    void injectChangeEmailActivity(ChangeEmailActivity activity);
}
