/*
 * Runs a reorder flow in which each action passed to onAction becomes a deferred Completable that
 * Mavericks executes, with its progress stored in state.state. For a non-group Reorder, the order
 * UUID is stored first, then the basket status is fetched on the io scheduler. An Empty basket
 * starts createBasket at once, while a GroupMember basket records its group UUID for a later
 * Confirmed. Dismissed and Confirmed each run a repository call and then createBasket, which uses
 * the stored order and address and clears the order fields when it completes. Any error clears
 * those fields and is logged.
 */
package app.reorder

import app.basket.BasketState
import app.basket.BasketStatusCallable
import app.basket.di.BasketRepository
import app.errors.OrderGroupException
import logging.Logger
import app.order.OrderToBasketFunction
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class ReorderViewModel(
    initialState: ReorderState,
    private val getBasketStatus: BasketStatusCallable,
    private val reorder: OrderToBasketFunction,
    private val basketRepository: BasketRepository
) : BaseMvRxViewModel<ReorderState>(initialState) {

    private fun getBasket(): Completable {
        return basketRepository.observeBasket()
    }

    /**
     * onStatus runs before the status is copied into state, so callbacks still see the previous
     * basketStatus. Errors are logged and still reach the caller's Completable.
     */
    private fun observeBasketStatus(onStatus: (BasketState) -> Unit): Completable {
        return getBasketStatus.call()
            .subscribeOn(Schedulers.io())
            .doOnSuccess { onStatus(it) }
            .doOnSuccess { basketStatus ->
                setState {
                    copy(basketStatus = basketStatus)
                }
            }
            .ignoreElement()
            .doOnError { error -> Logger.e(error) }
    }

    /**
     * Needs the orderUUID set by setOrderUuid, and checkNotNull throws IllegalStateException when
     * it is null. execute writes the same Async into both state and createBasketRequest, so the
     * Loading guard in onAction also blocks actions while the basket is being created.
     */
    private fun createBasket() = withState { state ->
        checkNotNull(state.orderUUID) { "creating basket on invalid state $state" }
        val basketCompletable = reorder.invoke(
            state.orderUUID,
            state.selectedAddressUUID
        ).doOnComplete {
            resetState()
        }
        basketCompletable.execute { copy(state = it, createBasketRequest = it) }
    }

    /**
     * Other statuses only update basketStatus. A GroupMember status waits for Confirmed, which
     * needs the basketUUID set here.
     */
    private fun subscribeToBasketStatus(): Completable {
        return observeBasketStatus { status ->
            if (status is BasketState.Empty) {
                createBasket()
            } else if (status is BasketState.GroupMember) {
                setState {
                    copy(basketUUID = status.groupUUID)
                }
            }
        }
    }

    private fun getBasketByGroup(groupUUID: String): Completable {
        return basketRepository.closeGroupBasket(groupUUID).ignoreElement()
    }

    fun setSelectedAddressUuid(addressUuid: String?) = setState {
        copy(selectedAddressUUID = addressUuid)
    }

    private fun setOrderUuid(orderUuid: String) = setState {
        copy(orderUUID = orderUuid, basketStatus = null)
    }

    // Clears the current order and the last known basket status.
    private fun resetState() = setState {
        copy(orderUUID = null, basketStatus = null)
    }

    fun onAction(action: OrderAction) = withState { state ->
        // Ignore actions while a request is still running.
        if (state.state is Loading) return@withState
        // defer builds the chosen branch only when execute subscribes. Anything thrown inside it
        // is emitted as an error, so it reaches the handlers below.
        val completable = Completable.defer {
            when (action) {
                is OrderAction.Reorder -> {
                    // Group orders fail at once with OrderGroupException, which the handlers below
                    // turn into a reset and a log entry.
                    if (action.isGroupOrder) {
                        Completable.error(OrderGroupException())
                    } else {
                        Completable.fromCallable {
                            setOrderUuid(action.orderUUID)
                        }
                            .subscribeOn(Schedulers.io())
                            .andThen(Completable.defer { subscribeToBasketStatus() })
                    }

                }
                OrderAction.Dismissed -> {
                    val basketCompletable = getBasket()
                    basketCompletable.andThen(Completable.fromCallable {
                        createBasket()
                    })
                }
                OrderAction.Confirmed -> {
                    // Reads the snapshot taken when onAction ran. A null basketUUID throws here,
                    // inside defer, so the state is reset and the error is logged.
                    checkNotNull(state.basketUUID) { "invalid action $action on state $state" }
                    val groupBasketCompletable = getBasketByGroup(state.basketUUID)
                    groupBasketCompletable.andThen(Completable.fromCallable {
                        createBasket()
                    })
                }
                OrderAction.Cancelled -> Completable.fromCallable {
                    resetState()
                }
            }
        }.doOnError {
            resetState()
        }.doOnError { error ->
            Logger.e(error)
        }
        // execute maps the Completable's progress into state.state, which is what the Loading
        // check at the top reads.
        completable.execute { copy(state = it) }
    }

    init {
        logStateChanges()
    }

    /**
     * Creation and the initial state are both delegated to the Hilt Mavericks factory.
     */
    companion object : MavericksViewModelFactory<ReorderViewModel, ReorderState> {

        private val factory = HiltMavericksViewModelFactory<ReorderViewModel, ReorderState>(ReorderViewModel::class.java)

        override fun create(viewModelContext: ViewModelContext, state: ReorderState): ReorderViewModel {
            return factory.create(viewModelContext, state)
        }

        override fun initialState(viewModelContext: ViewModelContext): ReorderState? {
            return factory.initialState(viewModelContext)
        }

    }

}
