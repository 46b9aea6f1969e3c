/*
 * Presenter for a restaurant menu screen that keeps the user's current basket summary and pushes
 * its items to the view. Callers feed it the basket state and compact basket, and each update can
 * trigger refreshBasket. Depending on the state, refreshBasket clears the basket, fetches the
 * user's own summary, or fetches a group summary and shows only the current user's items. The
 * stored summary is later mapped for onAddToBasket, and subscriptions are collected in the
 * disposables from AutoDisposablePresenter.
 */
package com.prinelio.app.layers.presentation.features.restaurant.menu

import area.lookup.AreaByIdMapper
import app.basket.BasketSummaryCallable
import app.basket.GroupBasketSummaryFetcher
import com.prinelio.app.layers.entities.UserBasketState
import com.prinelio.app.layers.entities.basket.domain.BasketCompact
import com.prinelio.app.layers.entities.basket.domain.BasketCompactData
import com.prinelio.app.layers.presentation.lifecycle.AutoDisposablePresenter
import com.prinelio.app.layers.presentation.lifecycle.LifecycleDisposable
import com.prinelio.datasource.remote.model.basket.BasketSummaryApiModel
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse
import com.prinelio.datasource.remote.model.basket.GroupBasketUserResponse
import com.prinelio.datasource.remote.model.basket.getItems
import com.prinelio.datasource.remote.model.others.MenuItem
import app.basket.edit.ToggleMenuItemLikeUseCase
import app.basket.mapper.BasketMapper
import app.menu.contract.RestaurantMenuView
import app.presentation.LikeItemPresenter
import app.schedulers.SchedulerProvider
import timber.log.Timber
import app.di5.DataSources

class RestaurantMenuPresenter(
    private val view: RestaurantMenuView,
    private val lazySchedulers: SchedulerProvider,
    private val likeItemUseCase: ToggleMenuItemLikeUseCase,
    private val requestAreaUseCase: AreaByIdMapper,
    private val requestBasketUseCase: BasketSummaryCallable,
    private val getGroupSummary: GroupBasketSummaryFetcher,
    private val userRepository: DataSources
) : LifecycleDisposable {

    private val autoDisposablePresenter = AutoDisposablePresenter(view)

    /**
     * Delegates to autoDisposablePresenter, so every subscription added here lives in the
     * container built from the view.
     */
    override val disposables
        get() = autoDisposablePresenter.disposables

    /**
     * Like toggles report the updated item through view::showMenuItem and failures through
     * view::showError.
     */
    private val likePresenter: LikeItemPresenter =
        LikeItemPresenter(view::showMenuItem, view::showError)

    /**
     * Last loaded summary. It is null when nothing is loaded or a fetch failed, and
     * updateBasketCompact refetches only while it is null.
     */
    private var basket: BasketSummaryApiModel? = null

    private var basketState: UserBasketState? = null

    private var basketCompact: BasketCompact? = null

    private val logError: (Throwable) -> Unit = Timber::e

    /**
     * Reading this before assignment throws, so onGroupBasketSummary checks isInitialized first.
     */
    private lateinit var userUUID: String

    fun showEmptyState() = view.showEmptyState()

    private fun clearBasket() {
        basket = null
        view.showBasketItems(emptyList())
    }

    /**
     * Needs userUUID set. If no member matches, or the match has no items, the view gets an empty
     * list.
     */
    private fun showMemberItems(list: List<GroupBasketUserResponse>) {
        val items =
            list.find { userUUID == it.userUUID }?.remoteBasketItems
                ?: emptyList()

        view.showBasketItems(items)
    }

    fun toggleLike(item: MenuItem, bookmark: Boolean) {
        disposables.add(
            likePresenter.toggleLike(likeItemUseCase, item, bookmark)
        )
    }

    /**
     * With no loaded summary, the view receives null in place of a mapped basket.
     */
    fun onAddToBasket(item: MenuItem?) =
        view.addToBasket(item, basket?.let { BasketMapper.summaryToBasket(it) })

    fun onUpdateMenuRequested(basket: BasketSummaryApiModel) {
        this.basket = basket
        view.showBasketItems(basket.data.getItems())
    }

    fun onGroupBasketSummary(groupBasketSummaryResponse: GroupBasketSummaryResponse) {
        this.basket = groupBasketSummaryResponse.toBasket()

        if (::userUUID.isInitialized) {
            showMemberItems(groupBasketSummaryResponse.data.users)
        } else {
            // The current user's UUID is loaded once, then reused for later summaries
            val uuid = userRepository.getUserInfo()
                .subscribeOn(lazySchedulers.io())
                .observeOn(lazySchedulers.computation())
                .subscribe({
                    // Runs on the computation scheduler, so showMemberItems reaches the view from
                    // that thread.
                    userUUID = it.uuid
                    showMemberItems(groupBasketSummaryResponse.data.users)
                }, { logError(it) })
            disposables.add(uuid)
        }
    }

    fun loadUserArea(areaId: String?) {
        // A null areaId skips the lookup entirely, and a null result from apply subscribes
        // nothing.
        areaId?.let {
            requestAreaUseCase.apply(it)?.toObservable()
                ?.subscribe(view::showArea, logError)
        }
    }

    fun refreshBasket() {
        // A null state falls to the empty else branch, so nothing is refreshed.
        when (basketState) {
            UserBasketState.NO_BASKET -> clearBasket()
            // On success the summary is stored twice, first by doOnSuccess and then by
            // onUpdateMenuRequested, which also shows its items. On error the basket is reset to
            // null.
            UserBasketState.HAS_BASKET_IN_THIS_RESTAURANT -> disposables.add(
                requestBasketUseCase.call()
                    .subscribeOn(lazySchedulers.io())
                    .observeOn(lazySchedulers.computation())
                    .doOnSuccess { setBasket(it) }
                    .doOnError(logError)
                    .subscribe(this::onUpdateMenuRequested) { setBasket(null) }
            )
            // Fetches only when the compact basket is a BasketCompactData, whose uuid identifies
            // the group. Any other type does nothing.
            UserBasketState.MEMBER_IN_THIS_GROUP -> (basketCompact as? BasketCompactData)?.let {
                disposables.add(
                    getGroupSummary.apply(it.uuid)
                        .subscribeOn(lazySchedulers.io())
                        .observeOn(lazySchedulers.computation())
                        .doOnError(logError)
                        .subscribe({ groupBasketSummary -> onGroupBasketSummary(groupBasketSummary) }) { setBasket(null) }
                )
            }
            else -> {
            }
        }
    }

    fun setBasket(value: BasketSummaryApiModel?) {
        this.basket = value
    }

    fun updateBasketCompact(basketCompact: BasketCompact) {
        this.basketCompact = basketCompact
        // For example, if a summary is already loaded, a new compact basket is stored without a
        // refetch.
        if (basket == null) refreshBasket()
    }

    fun updateBasketState(userBasketState: UserBasketState) {
        // Every state change refreshes, even if the state is unchanged.
        this.basketState = userBasketState
        refreshBasket()
    }
}
