package com.prinelio.app.layers.presentation.features.order.tracking.sheet;

/**
 * The object reached through e_2.a(this) and z4 must implement this, or the cast fails.
 */
public interface OrderTrackingSheetInjector {
  void injectOrderTrackingSheet(OrderTrackingBottomSheetFragment fragment);
}
