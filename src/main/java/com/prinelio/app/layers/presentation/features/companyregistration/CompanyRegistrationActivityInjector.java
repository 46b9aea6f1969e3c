/*
 * The component returned by BindingActivity.generatedComponent() must implement this for
 * injection.
 */
package com.prinelio.app.layers.presentation.features.companyregistration;

public interface CompanyRegistrationActivityInjector {
  void injectCompanyRegistrationActivity(CompanyRegistrationActivity companyRegistrationActivity);
}
