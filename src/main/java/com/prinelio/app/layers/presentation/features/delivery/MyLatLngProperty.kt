/*
 * Returns filters.myLatLng from a delivery state, as a property accessor.
 */
package com.prinelio.app.layers.presentation.features.delivery

private object MyLatLngProperty {
    fun get(s: DeliveryState) = s.filters.myLatLng
}
