package com.prinelio.app.layers.presentation.features.order.reorder

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.layers.domain.usecases.basket.BasketStatus

/**
 * State class for all reorder status updates
 */
data class ReorderState(
    val orderUUID: String? = null,
    val state: Async<Unit> = Uninitialized,
    val createBasketRequest: Async<Unit> = Uninitialized,
    val basketStatus: BasketStatus? = null,
    val basketUUID: String? = null,
    val selectedAddressUUID: String? = null
) : MvRxState
