/*
 * Holds the place-order request's async result, starting as Uninitialized before any submission.
 */
package com.prinelio.app.layers.presentation.features.locationv2.placeorder

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.models.OrderDetails

data class PlaceOrderState(val orderDetails: Async<OrderDetails> = Uninitialized) : MvRxState
