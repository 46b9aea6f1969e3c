/*
 * Returns the feed of a delivery state, as a property accessor.
 */
package com.prinelio.app.layers.presentation.features.delivery

private object RestaurantsAsyncProperty {
    fun get(s: DeliveryState) = s.feed
}
