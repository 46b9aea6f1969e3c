package com.prinelio.app.layers.presentation.features.settings.manageCards;

/**
 * Implemented by the activity component; BindingActivity calls it once per ManageCardsActivity.
 */
public interface ManageCardsActivityInjector {
    void injectManageCardsActivity(ManageCardsActivity activity);
}
