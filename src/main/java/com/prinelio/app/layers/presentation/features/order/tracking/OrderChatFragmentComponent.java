/*
 * Declares the single call that fills in an OrderTrackingFragment's dependencies.
 */
package com.prinelio.app.layers.presentation.features.order.tracking;

public interface OrderChatFragmentComponent {

    void injectOrderChatFragment(OrderTrackingFragment fragment);

}
