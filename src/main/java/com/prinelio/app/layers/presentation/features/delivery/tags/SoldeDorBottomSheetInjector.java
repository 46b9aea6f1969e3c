package com.prinelio.app.layers.presentation.features.delivery.tags;

/**
 * SoldeDorBottomSheetBase.inject() casts its component to this type.
 */
public interface SoldeDorBottomSheetInjector {
  void injectSoldeDorBottomSheet(SoldeDorBottomSheet soldeDorBottomSheet);
}
