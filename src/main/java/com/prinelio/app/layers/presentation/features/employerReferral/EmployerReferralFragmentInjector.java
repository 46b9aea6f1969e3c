package com.prinelio.app.layers.presentation.features.employerReferral;

/**
 * The component, cast to this, injects the fragment's fields.
 */
public interface EmployerReferralFragmentInjector {
  void injectEmployerReferralFragment(EmployerReferralFragment fragment);
}
