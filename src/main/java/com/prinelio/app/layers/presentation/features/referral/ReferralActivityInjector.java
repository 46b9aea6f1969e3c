package com.prinelio.app.layers.presentation.features.referral;

/**
 * The component returned by generatedComponent must implement this, or injectOnce fails its cast.
 */
public interface ReferralActivityInjector {
  void injectReferralActivity(ReferralActivity activity);
}
