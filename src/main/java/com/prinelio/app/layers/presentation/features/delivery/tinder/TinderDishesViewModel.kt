/*
 * Loads dishes page by page for the current user and merges them into TinderDishesState. Creating
 * the view model starts the user-data request. loadNextPage sends a page request only when that
 * data is a Success and no page request is already loading, and it takes uuid, page and pageSize
 * from the current state. onDishesLoaded instead fills the state from a response that was already
 * fetched, and it replaces the list rather than adding to it.
 */
package com.prinelio.app.layers.presentation.features.delivery.tinder

import requester.UserDataUIRequester
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.layers.entities.tinderDish.TinderDishesResponse
import com.prinelio.app.layers.presentation.base.BaseViewModel
import usecase.TinderDishesUseCase
import app.schedulers.DefaultSchedulerProvider as LazySchedulers

class TinderDishesViewModel(
    tinderDishesState: TinderDishesState,
    private val userDataUIRequester: UserDataUIRequester,
    private val getTinderDishesUseCase: TinderDishesUseCase,
    private val lazySchedulers: LazySchedulers
) : BaseViewModel<TinderDishesState>(tinderDishesState) {

    init {
        this.loadUserData()
    }

    /**
     * Runs on the io scheduler and stores each Async value, Loading and then Success or Fail, in
     * userData, which loadNextPage checks before it sends any request.
     */
    private fun loadUserData() = execute(
        userDataUIRequester.call()
            .subscribeOn(lazySchedulers.io())
    ) {
        copy(
            userData = it
        )
    }

    fun loadNextPage() {
        withState {
            // Skip while a page is loading or before the user data is available
            if (it.tinderDishesResponse is Loading || it.userData !is Success)
                return@withState
            execute(
                getTinderDishesUseCase.getTinderDishes(
                    (it.userData as Success).invoke()
                        .user()
                        .uuid,
                    it.page,
                    it.pageSize
                )
                    .H(lazySchedulers.io())
                    .l {
                        // The page counter is advanced here, in the block passed to l, and not in
                        // the reducer below.
                        setState { copy(page = this.page + 1) }
                    }
            ) {
                // result is null while the Async is Loading or Fail, so those states add nothing
                // and keep the current dishes; for example, 10 shown dishes plus a page of 10
                // where 3 share an itemUUID with shown ones gives 17, and the earlier copies are
                // kept.
                val result = it()
                copy(
                    tinderDishesResponse = it,
                    // Append the new page, dropping dishes already shown
                    tinderDishes = tinderDishes.plus(result?.items ?: emptyList())
                        .distinctBy { it.itemUUID }
                )
            }
        }
    }

    fun onDishesLoaded(dish: TinderDishesResponse?) {
        if (dish == null)
            return

        // Replaces tinderDishes outright and advances page, for example from 0 to 1, so the next
        // loadNextPage asks for the following page.
        setState {
            copy(
                tinderDishesResponse = Success(dish),
                tinderDishes = dish.items,
                page = page + 1
            )
        }
    }

    companion object : MvRxViewModelFactory<TinderDishesViewModel, TinderDishesState> {
        /**
         * Creates the dependencies directly, so each view model gets its own requester, use case
         * and scheduler instances.
         */
        override fun create(viewModelContext: ViewModelContext, state: TinderDishesState): TinderDishesViewModel {
            return TinderDishesViewModel(
                state,
                UserDataUIRequester(),
                TinderDishesUseCase(),
                LazySchedulers()
            )
        }
    }
}
