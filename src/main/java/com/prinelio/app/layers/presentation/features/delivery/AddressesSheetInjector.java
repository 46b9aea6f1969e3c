/*
 * Contract the fragment component implements to inject an AddressesSheet.
 */
package com.prinelio.app.layers.presentation.features.delivery;

public interface AddressesSheetInjector {

  void inject(AddressesSheet sheet);

}
