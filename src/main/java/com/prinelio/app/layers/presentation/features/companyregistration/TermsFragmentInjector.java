/*
 * The component behind TermsFragmentBase must implement this; injectIfNeeded calls it at most
 * once.
 */
package com.prinelio.app.layers.presentation.features.companyregistration;

public interface TermsFragmentInjector {
  void injectTerms(TermsFragment termsFragment);
}
