/*
 * Injection entry point that fills the dependencies of a GuestLoginSheetActivity.
 */
package com.prinelio.app.layers.presentation.components;

public interface GuestLoginActivityEntryPoint {
  void inject(GuestLoginSheetActivity injectedGuestLoginSheetActivity);
}
