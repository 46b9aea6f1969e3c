/*
 * View model for the unavailable-items screen that keeps all screen data in one
 * ItemUnAvailableState. On creation it reads two remote-config flags into the state.
 * loadUnavailableItems and updateBasketAvailability then run use-case streams on the io scheduler
 * and fold each Async result into the state through reducer objects.
 */
package presentation

import app.basket.unavailable.ItemUnAvailableState
import app.basket3.BasketSummary
import app.domain.UnavailableItemsDomain
import app.referral.OrderUnavailableItemsUseCase
import app.schedulers.SchedulerProvider
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import basket2.OrderBasketUseCase
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import config.ConfigSource

class UnavailableItemsViewModel(
    initialState: ItemUnAvailableState,
    private val getUnAvailableItemsUseCase: OrderUnavailableItemsUseCase,
    private val updateBasket: OrderBasketUseCase,
    private val remoteConfigUseCase: ConfigSource,
    private val lazySchedulers: SchedulerProvider
) :
    BaseMvRxViewModel<ItemUnAvailableState>(initialState) {

    /**
     * Both flags are read once here, so config changes after creation do not reach this screen.
     */
    init {
        setBackTitle()
        setCancelTitle()
    }

    /**
     * Lets Mavericks create this view model through Hilt, which supplies the constructor
     * dependencies.
     */
    companion object : MavericksViewModelFactory<UnavailableItemsViewModel, ItemUnAvailableState> by HiltMavericksViewModelFactory(UnavailableItemsViewModel::class.java)

    private fun setBackTitle() {
        setState { copy(isBackFunctionalityEnabled = remoteConfigUseCase.getBoolean("Show_back_mainscreenitemunavailable")) }
    }

    private fun setCancelTitle() {
        setState { copy(isCancelOrderButtonVisible = remoteConfigUseCase.getBoolean("Show_Cancel_main_screen_unavailability")) }
    }

    fun loadUnavailableItems(orderUUID: String) {
        // Errors are printed to the stack trace and still reach the reducer as a failed Async, so
        // the screen can show the failure.
        getUnAvailableItemsUseCase.getUnAvailableItems(orderUUID)
            .subscribeOn(lazySchedulers.io())
            .doOnError { it.printStackTrace() }
            .execute(AsyncResultReducer)
    }

    /**
     * Stores every emitted Async as it arrives, so the state moves from loading to success or
     * failure for the requested order.
     */
    private object AsyncResultReducer : (ItemUnAvailableState, Async<UnavailableItemsDomain>) -> ItemUnAvailableState {
        override fun invoke(state: ItemUnAvailableState, result: Async<UnavailableItemsDomain>): ItemUnAvailableState {
            return state.copy(orderItemsAvailability = result)
        }
    }

    fun updateBasketAvailability(
        orderUuid: String,
        removeUnAvailableItems: Boolean
    ) {
        // Runs on the io scheduler, and each emission updates the basket result in the state.
        updateBasket.fetchOrderBasket(orderUuid, removeUnAvailableItems)
            .subscribeOn(lazySchedulers.io())
            .execute(ToggleReducer(removeUnAvailableItems))
    }

    /**
     * Keeps the flag with each basket result, so the state records whether unavailable items were
     * being removed when that update arrived.
     */
    private class ToggleReducer(
        private val removeUnAvailableItems: Boolean
    ) : (ItemUnAvailableState, Async<BasketSummary>) -> ItemUnAvailableState {
        override fun invoke(state: ItemUnAvailableState, result: Async<BasketSummary>): ItemUnAvailableState {
            return state.copy(updateBasket = result, removeUnAvailableItems = removeUnAvailableItems)
        }
    }
}
