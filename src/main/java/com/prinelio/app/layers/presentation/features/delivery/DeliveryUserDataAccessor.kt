/*
 * Reads the user data from a delivery state, typed as Any.
 */
package com.prinelio.app.layers.presentation.features.delivery

class DeliveryUserDataAccessor {
    fun get(o: DeliveryState): Any? {
        return o.userData
    }
}
