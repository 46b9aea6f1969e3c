package com.prinelio.app.layers.presentation.features.order.tracking.sheet;

/**
 * The object reached through dagger.hilt.internal.UnsafeCasts.unsafeCast(this) and generatedComponent must implement this, or the cast fails.
 */
public interface OrderTrackingSheetInjector {
  void injectOrderTrackingSheet(OrderTrackingBottomSheetFragment fragment);
}
