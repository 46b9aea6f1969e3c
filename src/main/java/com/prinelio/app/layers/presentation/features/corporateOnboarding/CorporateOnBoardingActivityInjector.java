/*
 * Contract the generated activity component implements to inject CorporateOnBoardingActivity.
 */
package com.prinelio.app.layers.presentation.features.corporateOnboarding;

public interface CorporateOnBoardingActivityInjector {

  void inject(CorporateOnBoardingActivity activity);

}
