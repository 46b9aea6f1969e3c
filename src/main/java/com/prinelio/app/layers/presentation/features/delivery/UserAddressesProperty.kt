/*
 * Returns the user addresses of a delivery state, as a property accessor.
 */
package com.prinelio.app.layers.presentation.features.delivery

private object UserAddressesProperty {
    fun get(s: DeliveryState) = s.userAddresses
}
