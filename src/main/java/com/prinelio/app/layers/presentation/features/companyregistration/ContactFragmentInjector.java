package com.prinelio.app.layers.presentation.features.companyregistration;

public interface ContactFragmentInjector {
  /**
   * Called once per ContactFragment, from ContactFragmentBase.injectIfNeeded.
   */
  void injectContact(ContactFragment contactFragment);
}
