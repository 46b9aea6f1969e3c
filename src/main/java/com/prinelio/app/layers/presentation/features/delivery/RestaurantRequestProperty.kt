/*
 * Returns the filters of a delivery state, as a property accessor.
 */
package com.prinelio.app.layers.presentation.features.delivery

private object RestaurantRequestProperty {
    fun get(s: DeliveryState) = s.filters
}
