package com.prinelio.app.layers.presentation.features.order.tracking.zenlavia

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.datasource.remote.model.order.OrderDetails

/**
 * State for [ZenlaViaViewModel].
 */
data class ZenlaViaState(val state: Async<OrderDetails> = Uninitialized) : MvRxState
