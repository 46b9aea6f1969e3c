/*
 * Declares the single call that fills in an OrderTrackingRejectedFragment's dependencies.
 */
package com.prinelio.app.layers.presentation.features.order.tracking;

public interface OrderHistoryFragmentComponent {

    void injectOrderTrackingRejectedFragment(OrderTrackingRejectedFragment fragment);

}
