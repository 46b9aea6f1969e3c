package app.basket.unavailable

import app.basket3.BasketSummary
import com.airbnb.mvrx.Async as Resource
import com.airbnb.mvrx.Uninitialized as ResourceDefaults
import com.airbnb.mvrx.MavericksState as ScreenState
import app.domain.UnavailableItemsDomain

/**
 * The defaults give the initial screen: nothing loaded yet, back disabled, cancel button visible,
 * no removal requested.
 */
data class ItemUnAvailableState(
    val orderItemsAvailability: Resource<UnavailableItemsDomain> = ResourceDefaults,
    val isBackFunctionalityEnabled: Boolean = false,
    val isCancelOrderButtonVisible: Boolean = true,
    val removeUnAvailableItems: Boolean = false,
    val updateBasket:Resource<BasketSummary> = ResourceDefaults
) : ScreenState
