/*
 * Returns the user data of a delivery state, typed explicitly as Async.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.airbnb.mvrx.Async

private object UserDataReference {
    fun get(s: DeliveryState): Async<DeliveryUserData> = s.userData
}
