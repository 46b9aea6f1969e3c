/*
 * Drives the shared-order screen: user data loads as soon as the view model is built, and
 * shared-order details load each time a short code is set. Both loads run on the io scheduler and
 * write their Async results into state through execute. Guest status is read synchronously, and
 * opening the log screen only sets a state flag.
 */
package com.prinelio.app.layers.presentation.features.order.share

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import app.order.SharedOrderFunction
import app.schedulers.SchedulerProvider
import app.user.UserFlagTask
import app.user.UserListTask

class SharedOrderViewModel(
    state: SharedOrderState,
    private val userDataUIRequester: UserListTask,
    private val getIsGuestUser: UserFlagTask,
    private val getSharedOrderDetails: SharedOrderFunction,
    private val lazySchedulers: SchedulerProvider,
) : BaseMvRxViewModel<SharedOrderState>(state) {

    init {
        loadUserData()
    }

    private fun loadSharedOrderDetails(orderShortCode: String) {
        getSharedOrderDetails
            .apply(orderShortCode)
            .subscribeOn(lazySchedulers.io())
            .execute { copy(sharedOrder = it) }
    }

    private fun loadUserData() = userDataUIRequester
        .call()
        .subscribeOn(lazySchedulers.io())
        .execute { copy(userData = it) }

    /**
     * Blocks the calling thread until the task answers; a null result counts as not a guest.
     */
    fun isGuestUser(): Boolean = getIsGuestUser.call().blockingGet() ?: false

    fun onOrderShortCodeChanged(orderShortCode: String) {
        loadSharedOrderDetails(orderShortCode)
        setState {
            copy(orderShortCode = orderShortCode)
        }
    }

    companion object Factory : MavericksViewModelFactory<SharedOrderViewModel, SharedOrderState> by HiltMavericksViewModelFactory(
        SharedOrderViewModel::class.java
    )

    fun onLogScreenOpened() {
        setState { copy(isLogScreenOpeningTriggered = true) }
    }
}
