package com.prinelio.app.layers.presentation.features.referral;

/**
 * Takes a ReferralTermsDialog; the component returned by generatedComponent must implement it.
 */
public interface ReferralFragmentInjector {
  void injectReferralFragment(ReferralTermsDialog fragment);
}
