package com.prinelio.app.layers.presentation.features.companyregistration;

public interface ContactFragmentInjector {
  /**
   * Called once per BusinessIntroductionFragment, from ContactFragmentBase.injectIfNeeded.
   */
  void injectContact(BusinessIntroductionFragment contactFragment);
}
