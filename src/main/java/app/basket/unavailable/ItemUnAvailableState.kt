/*
 * Holds the Mavericks screen state for unavailable basket items: the async availability load, the
 * async basket update, and flags for back navigation, cancel-button visibility and item removal.
 */
package app.basket.unavailable

import app.basket3.BasketSummary
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import app.domain.UnavailableItemsDomain

data class ItemUnAvailableState(
    val orderItemsAvailability: Async<UnavailableItemsDomain> = Uninitialized,
    val isBackFunctionalityEnabled: Boolean = false,
    val isCancelOrderButtonVisible: Boolean = true,
    val removeUnAvailableItems: Boolean = false,
    val updateBasket:Async<BasketSummary> = Uninitialized
) : MavericksState
