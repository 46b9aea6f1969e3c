/*
 * Immutable Mavericks state for the reorder view model. The fragment observes basketStatus,
 * createBasketRequest and state, which start as null or Uninitialized.
 */
package app.reorder

import app.basket.BasketState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class ReorderState(
    val orderUUID: String? = null,
    val state: Async<Unit> = Uninitialized,
    val createBasketRequest: Async<Unit> = Uninitialized,
    val basketStatus: BasketState? = null,
    val basketUUID: String? = null,
    val selectedAddressUUID: String? = null
) : MavericksState
