/*
 * The component behind BusinessDetailsFragmentBase must implement this; injectIfNeeded calls it at
 * most once.
 */
package com.prinelio.app.layers.presentation.features.companyregistration;

public interface BusinessDetailsFragmentInjector {
  void injectBusinessDetails(RegisterToCompanyFragment businessDetailsFragment);
}
