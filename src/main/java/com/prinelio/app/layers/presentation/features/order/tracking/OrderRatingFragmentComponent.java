/*
 * Declares the single call that fills in a DeliveredOrderFragment's dependencies.
 */
package com.prinelio.app.layers.presentation.features.order.tracking;

public interface OrderRatingFragmentComponent {

    void injectOrderRatingFragment(DeliveredOrderFragment fragment);

}
