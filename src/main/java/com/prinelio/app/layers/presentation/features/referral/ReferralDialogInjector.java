package com.prinelio.app.layers.presentation.features.referral;

/**
 * Takes a ReferralFragment; the object reached through e_2.a(this) must implement it.
 */
public interface ReferralDialogInjector {
  void injectReferralDialog(ReferralFragment fragment);
}
