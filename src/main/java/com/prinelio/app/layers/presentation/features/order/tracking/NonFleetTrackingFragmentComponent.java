/*
 * Declares the single call that fills in a NonFleetTrackingFragment's dependencies.
 */
package com.prinelio.app.layers.presentation.features.order.tracking;

public interface NonFleetTrackingFragmentComponent {

    void injectNonFleetTrackingFragment(NonFleetTrackingFragment fragment);

}
