/*
 * Declares the single call that fills in an OrderTrackingRejectedFleetFragment's dependencies.
 */
package com.prinelio.app.layers.presentation.features.order.tracking;

public interface OrderTrackingFragmentComponent {

    void injectOrderTrackingRejectedFleetFragment(OrderTrackingRejectedFleetFragment fragment);

}
