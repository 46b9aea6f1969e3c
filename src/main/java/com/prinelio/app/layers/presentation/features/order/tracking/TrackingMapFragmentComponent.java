/*
 * Declares the single call that fills in a TrackingMapFragment's dependencies.
 */
package com.prinelio.app.layers.presentation.features.order.tracking;

public interface TrackingMapFragmentComponent {

    void injectTrackingMapFragment(TrackingMapFragment fragment);

}
