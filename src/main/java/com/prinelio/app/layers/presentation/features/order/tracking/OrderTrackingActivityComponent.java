/*
 * Declares the single call that fills in an OrderTrackingActivityV2's dependencies.
 */
package com.prinelio.app.layers.presentation.features.order.tracking;

public interface OrderTrackingActivityComponent {

    void injectOrderTrackingActivity(OrderTrackingActivityV2 activity);

}
