/*
 * Runs a reorder flow: the UI sends actions, and the view model watches the basket status stream.
 * It stores the UUID of a created basket, and when the basket becomes ready it runs the reorder
 * use case with the chosen order and address. handleAction is the single entry point. It turns
 * each action into a Completable whose progress is written to state.state, and any failure clears
 * the order and basket status.
 */
package com.prinelio.app.layers.presentation.features.order.reorder

import repository.BasketRepository
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.layers.domain.usecases.basket.BasketStatus
import com.prinelio.app.layers.presentation.base.BaseViewModel
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import actions.ReorderAction
import basketstatus.GetBasketStatusUseCase
import timber.log.Timber
import exceptions.ReorderException
import reordering.ReorderUseCase

class ReorderViewModel(
    initialState: ReorderState,
    private val getBasketStatus: GetBasketStatusUseCase,
    private val reorder: ReorderUseCase,
    private val basketRepository: BasketRepository
) : BaseViewModel<ReorderState>(initialState) {

    init {
        start()
    }

    /**
     * Needs orderUUID, so it only works after OrderSelected and before a reset. The same Async is
     * written to both state and createBasketRequest, and a successful reorder clears orderUUID,
     * after which this check fails instead of reordering again.
     */
    private fun onBasketReady() = withState { state ->
        val orderUUID = checkNotNull(state.orderUUID) { "creating basket on invalid state $state" }
        reorder(orderUUID, state.selectedAddressUUID)
            .doOnComplete { resetState() }
            .execute { copy(state = it, createBasketRequest = it) }
    }

    private fun fetchBasketFromRepository(): Completable =
        basketRepository.getBasket()

    /**
     * The callback runs before the status is stored in state. ignoreElements makes this a
     * Completable that finishes only when the status stream ends, and errors are logged and still
     * passed on.
     */
    private fun subscribeBasketStatus(onStatus: (BasketStatus) -> Unit) =
        getBasketStatus.call()
            .subscribeOn(Schedulers.io())
            .doOnNext { status ->
                onStatus(status)
            }
            .doOnNext { applyBasketStatus(it) }
            .ignoreElements()
            .doOnError(Timber::e)

    private fun applyBasketStatus(status: BasketStatus) =
        setState { copy(basketStatus = status) }

    /**
     * Ready starts the reorder, Created stores the UUID that FetchBasket later needs, and any
     * other status is only recorded.
     */
    private fun observeBasketStatus(): Completable =
        subscribeBasketStatus { status ->
            when (status) {
                is BasketStatus.Ready -> onBasketReady()
                is BasketStatus.Created -> setState { copy(basketUUID = status.uuid()) }
                else -> Unit
            }
        }

    private fun fetchBasketByUuid(uuid: String) =
        basketRepository.getBasketByUuid(uuid).ignoreElements()

    private fun resetState() = setState {
        copy(
            orderUUID = null,
            basketStatus = null
        )
    }

    /**
     * Clears any basket status left over from an earlier order.
     */
    private fun setOrderUuid(uuid: String) =
        setState {
            copy(
                orderUUID = uuid,
                basketStatus = null
            )
        }

    private fun ReorderState.runAction(action: ReorderAction): Completable =
        when (action) {
            is ReorderAction.OrderSelected -> {
                // A dismissed selection fails on purpose, so handleAction's error handling resets
                // the state.
                if (action.isDismissed) {
                    Completable.error(ReorderException())
                } else {
                    // defer builds the status subscription only after the UUID has been handed to
                    // setState.
                    Completable.fromCallable { setOrderUuid(action.orderUuid) }
                        .subscribeOn(Schedulers.io())
                        .andThen(Completable.defer { observeBasketStatus() })
                }
            }
            ReorderAction.Refresh -> {
                fetchBasketFromRepository()
                    .andThen(Completable.fromCallable { onBasketReady() })
            }
            ReorderAction.FetchBasket -> {
                // Throws unless a Created status has already stored a basket UUID, and
                // handleAction then resets state.
                val basketUUID = checkNotNull(basketUUID) { "invalid action $action on state $this" }
                fetchBasketByUuid(basketUUID)
                    .andThen(Completable.fromCallable { onBasketReady() })
            }
            ReorderAction.Reset -> Completable.fromCallable { resetState() }
        }

    /**
     * Actions that arrive while the previous one is Loading are dropped, so a second Refresh sent
     * mid-request does nothing.
     */
    fun handleAction(action: ReorderAction) = withState { state ->
        if (state.state is Loading) return@withState
        Completable.defer { state.runAction(action) }
            .doOnError { resetState() }
            .doOnError(Timber::e)
            .execute { copy(state = it) }
    }

    fun selectAddress(uuid: String?) = setState {
        copy(selectedAddressUUID = uuid)
    }

    /**
     * Builds the use cases and repository directly instead of taking them from the context.
     */
    companion object : MvRxViewModelFactory<ReorderViewModel, ReorderState> {
        override fun create(viewModelContext: ViewModelContext, state: ReorderState): ReorderViewModel {
            return ReorderViewModel(
                state,
                GetBasketStatusUseCase(),
                ReorderUseCase(),
                BasketRepository()
            )
        }
    }
}
