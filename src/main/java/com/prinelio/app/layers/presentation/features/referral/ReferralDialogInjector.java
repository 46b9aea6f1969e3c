package com.prinelio.app.layers.presentation.features.referral;

/**
 * Takes a ReferralFragment; the object reached through UnsafeCasts.unsafeCast(this) must implement it.
 */
public interface ReferralDialogInjector {
  void injectReferralDialog(ReferralFragment fragment);
}
