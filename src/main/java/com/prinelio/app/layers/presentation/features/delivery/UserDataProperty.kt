/*
 * Returns the user data load state of a delivery state, as a property accessor.
 */
package com.prinelio.app.layers.presentation.features.delivery

private object UserDataProperty {
    fun get(s: DeliveryState)  = s.userData
}
