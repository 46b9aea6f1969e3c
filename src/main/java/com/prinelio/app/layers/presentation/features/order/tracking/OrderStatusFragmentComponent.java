/*
 * Declares the single call that fills in an OrderTrackingHostFragment's dependencies.
 */
package com.prinelio.app.layers.presentation.features.order.tracking;

public interface OrderStatusFragmentComponent {

    void injectOrderStatusFragment(OrderTrackingHostFragment fragment);

}
