/*
 * Reads the feed from a delivery state, typed as Any.
 */
package com.prinelio.app.layers.presentation.features.delivery

class DeliveryRestaurantsAsyncAccessor {
    fun get(o: DeliveryState): Any? {
        return o.feed
    }
}
