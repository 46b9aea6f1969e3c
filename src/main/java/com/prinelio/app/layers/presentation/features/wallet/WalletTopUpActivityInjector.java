package com.prinelio.app.layers.presentation.features.wallet;

/**
 * The activity component's side of WalletTopUpActivity: called once per activity, when its context
 * becomes available.
 */
public interface WalletTopUpActivityInjector {
  void injectWalletTopUpActivity(WalletTopUpActivity activity);
}
