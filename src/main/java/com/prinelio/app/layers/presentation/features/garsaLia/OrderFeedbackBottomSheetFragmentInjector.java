/*
 * Declares the component method that injects an OrderFeedbackBottomSheetFragment's dependencies.
 */
package com.prinelio.app.layers.presentation.features.garsaLia;

public interface OrderFeedbackBottomSheetFragmentInjector {
  void injectOrderFeedbackBottomSheetFragment(OrderFeedbackBottomSheetFragment fragment);
}
