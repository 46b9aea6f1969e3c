/*
 * Declares the component method that injects an EmployerReferralActivity's dependencies.
 */
package com.prinelio.app.layers.presentation.features.employerReferral;

public interface EmployerReferralActivityInjector {
  void injectEmployerReferralActivity(EmployerReferralActivity activity);
}
