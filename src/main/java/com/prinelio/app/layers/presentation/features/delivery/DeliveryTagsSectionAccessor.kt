/*
 * Reads the soldeDor section from a delivery state, typed as Any.
 */
package com.prinelio.app.layers.presentation.features.delivery

class DeliveryTagsSectionAccessor {
    fun get(o: DeliveryState): Any? {
        return o.soldeDor
    }
}
