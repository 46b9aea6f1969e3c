/*
 * Contract the fragment component implements to inject CorporateOnBoardingFragment instances.
 */
package com.prinelio.app.layers.presentation.features.corporateOnboarding;

public interface CorporateOnBoardingFragmentInjector {

  void injectFragment(CorporateOnBoardingFragment fragment);

}
