/*
 * The component behind BindingFragment must implement this; injectIfNeeded calls it at most once.
 */
package com.prinelio.app.layers.presentation.features.companyregistration;

public interface RegistrationStepFragmentInjector {
  void injectRegistrationStep(CompanyMapFragment registrationStepFragment);
}
