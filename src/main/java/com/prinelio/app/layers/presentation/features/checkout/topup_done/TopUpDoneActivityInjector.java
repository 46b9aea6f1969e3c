package com.prinelio.app.layers.presentation.features.checkout.topup_done;

public interface TopUpDoneActivityInjector {
  /**
   * Called once per TopUpDoneActivity on the object returned by its generatedComponent().
   */
  void injectTopUpDoneActivity(TopUpDoneActivity topUpDoneActivity);
}
