/*
 * Screen state: the current short code, the async results of the shared-order and user-data loads
 * (Uninitialized until started), and whether the log screen has opened.
 */
package com.prinelio.app.layers.presentation.features.order.share

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.layers.entities.sharedOrder.SharedOrderResponse
import com.prinelio.app.layers.presentation.features.delivery.UserData2

data class SharedOrderState(
    val orderShortCode: String = "",
    val sharedOrder: Async<SharedOrderResponse> = Uninitialized,
    val userData: Async<UserData2> = Uninitialized,
    val isLogScreenOpeningTriggered: Boolean = false
) : MvRxState
