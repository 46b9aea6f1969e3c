package com.prinelio.app.layers.presentation.features.referral;

/**
 * The component returned by z4 must implement this, or injectOnce fails its cast.
 */
public interface ReferralActivityInjector {
  void injectReferralActivity(ReferralActivity activity);
}
