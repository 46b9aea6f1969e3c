/*
 * The component behind OwnerDetailsFragmentBase must implement this; injectFragment calls it at
 * most once.
 */
package com.prinelio.app.layers.presentation.features.companyregistration;

public interface OwnerDetailsFragmentInjector {
  void injectOwnerDetails(CompanyRegistrationSheet companyRegistrationSheet);
}
