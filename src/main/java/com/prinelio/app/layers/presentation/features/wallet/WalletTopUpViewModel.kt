/*
 * Holds the wallet top-up screen state and the calls that change it. Setter methods copy single
 * fields into WalletState. topUp sends one request built from a state snapshot and stores its
 * async result. Card loading runs on each resume once the view model is registered as a lifecycle
 * observer. Both requests subscribe on the io scheduler, and their results are written to state
 * through execute.
 */
package com.prinelio.app.layers.presentation.features.wallet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.prinelio.app.layers.entities.wallet.remote.TopUpWalletRequest
import payments.GetCreditCardsUseCase
import payments.TopUpWalletUseCase
import app.schedulers.SchedulerProvider
import userdata.UserDataHelper
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class WalletTopUpViewModel(
    initialState: WalletState,
    private val creditCardsRequester: GetCreditCardsUseCase,
    private val lazySchedulers: SchedulerProvider,
    private val topUpWalletRequester: TopUpWalletUseCase
) : BaseMvRxViewModel<WalletState>(initialState), LifecycleObserver {

    init {
        logStateChanges()
    }

    /**
     * Stores the given text in basketUuid. It does not touch either amount field.
     */
    fun setInputText(text: String?) {
        setState { copy(basketUuid = text) }
    }

    /**
     * Sets both requestedWalletAmount and walletAmount, while setSelectedAmount changes only
     * walletAmount.
     */
    fun setRequestedAmount(amount: Int?) {
        setState { copy(requestedWalletAmount = amount, walletAmount = amount) }
    }

    fun selectCard(selectedCardUuid: String) {
        setState { copy(selectedCardUuid = selectedCardUuid) }
    }

    fun setAmountLimits(minLimit: Int?, maxLimit: Int?) {
        setState {
            copy(
                topUpMinLimit = minLimit,
                topUpMaxLimit = maxLimit
            )
        }
    }

    fun setSelectedAmount(amount: Int?) {
        setState { copy(walletAmount = amount) }
    }

    /**
     * The passed state must hold a selected card uuid and a wallet amount. If either is null, the
     * !! throws before any request is built.
     */
    fun topUp(state: WalletState) {
        topUpWalletRequester.topUp(
            TopUpWalletRequest(
                cardUUID = state.selectedCardUuid!!,
                amount = state.walletAmount!!,
                basketUUID = state.basketUuid
            )
        ).subscribeOn(lazySchedulers.io())
            .execute {
                // The field holds the Async wrapper, so observers see loading first, then success
                // or failure.
                copy(topUpCompletedSuccessfully = it)
            }
    }


    /**
     * Loads and stores the user's credit cards on resume, selecting the primary one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun getAndSaveCreditCards() = creditCardsRequester.getCards()
        .subscribeOn(lazySchedulers.io())
        .doOnSuccess {
            // Saving and selection happen before the response reaches state. If no card is marked
            // primary, the current selection is left unchanged.
            UserDataHelper.saveCreditCards(it.data)
            it.data.firstOrNull { card -> card.primary }
                ?.uuid?.let { uuid -> selectCard(uuid) }
        }.execute {
            copy(creditCardsListResponse = it)
        }

    companion object : MavericksViewModelFactory<WalletTopUpViewModel, WalletState>
    by HiltMavericksViewModelFactory(WalletTopUpViewModel::class.java)
}
