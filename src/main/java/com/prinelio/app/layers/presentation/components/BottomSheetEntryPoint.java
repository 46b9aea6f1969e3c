/*
 * Injection entry point that fills the dependencies of a LoginPromptFragment.
 */
package com.prinelio.app.layers.presentation.components;

public interface BottomSheetEntryPoint {
  void inject(LoginPromptFragment injectedLoginPromptFragment);
}
