/*
 * Contract the fragment component implements to inject DeliveryFragment instances.
 */
package com.prinelio.app.layers.presentation.features.delivery;

public interface DeliveryFragmentInjector {

  void injectFragment(DeliveryFragment fragment);

}
