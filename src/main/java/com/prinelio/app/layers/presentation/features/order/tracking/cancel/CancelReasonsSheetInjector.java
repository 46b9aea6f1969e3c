package com.prinelio.app.layers.presentation.features.order.tracking.cancel;

/**
 * The component returned by generatedComponent must implement this, or the cast in injectOnce fails.
 */
public interface CancelReasonsSheetInjector {
  void injectCancelReasonsSheet(CancelReasonsMvRxBottomSheetFragment fragment);
}
