/*
 * Loads an order's details and pushes them to OrderDetailsView in a fixed order: restaurant,
 * basket items, basket with group members, then address. start fetches the order by uuid, while
 * submitBasket shows a basket already in hand. Both fetch member avatars only for group orders,
 * and both fall back to an empty member list if that lookup fails. Each subscription is added to
 * the shared disposables, which onDestroy clears so pending work stops delivering to the view.
 */
package com.prinelio.app.layers.presentation.features.order.details

import androidx.lifecycle.LifecycleOwner
import app.basket.GroupBasketUsersLoader
import com.prinelio.app.layers.presentation.lifecycle.AutoDisposablePresenter
import com.prinelio.app.layers.presentation.lifecycle.LifecycleDisposable
import com.prinelio.app.layers.presentation.subfeatures.groups.people.GroupPeopleView
import com.prinelio.datasource.local.model.Basket
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.basket.GroupBasketUserResponse
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import logging.Logger
import app.model.DataStoreHelper
import app.order.OrderDetailsFunction
import app.presentation.retrySingle
import io.reactivex.Single
import app.schedulers.SchedulerProvider
import app.config.source.OrderService

class OrderDetailsPresenter(private val mView: OrderDetailsView,
                            private val orderApi: OrderService,
                            private val getOrderDetails: OrderDetailsFunction,
                            private val getOrderPeopleDetails: GroupBasketUsersLoader,
                            private val lazySchedulers: SchedulerProvider) : OrderDetailsPresenterContract, LifecycleDisposable {

    /**
     * Owns the disposables set that the disposables property below exposes.
     */
    private val autoDisposablePresenter = AutoDisposablePresenter(mView)

    /**
     * Logs every error from both chains, in addition to the view's own error display.
     */
    private val errorHandler: (Throwable) -> Unit = Logger::e

    /**
     * Before showing the address, resolves its zone, area and city relations through
     * DataStoreHelper from the stored uuid fields. This lets the view read the linked objects
     * rather than only their ids.
     */
    fun bindUserAddress(userAddress: UserAddress) {
        userAddress.zone.setTarget(DataStoreHelper.findZoneByName(userAddress.zoneUUID))
        userAddress.area.setTarget(DataStoreHelper.findAreaByName(userAddress.areaUUID))
        userAddress.city.setTarget(DataStoreHelper.findCityByName(userAddress.cityUUID))
        mView.showUserAddress(userAddress)
    }

    private fun showBasketAndAddress(basket: Basket,
                                     people: GroupPeopleView.AvatarsData?,
                                     userAddress: UserAddress) {
        // The basket is sent to the view before the address is bound and shown.
        mView.showBasket(basket, people)
        bindUserAddress(userAddress)
    }

    // region OrderDetailsPresenterContract

    override fun submitBasket(basket: Basket, userAddress: UserAddress) {
        // Non-group baskets skip the network call entirely and pass null people.
        when (basket.isGroup) {
            true -> {
                // Requires a non-null orderUUID for group baskets. A failed member lookup becomes
                // an empty list, so the subscriber still shows the basket, with no avatars,
                // instead of an error.
                getOrderPeopleDetails.apply(basket.orderUUID!!)
                        .onErrorReturn { emptyList() }
                        .subscribeOn(lazySchedulers.io())
                        .observeOn(lazySchedulers.computation())
                        .doOnSubscribe { mView.showLoading() }
                        .doOnSuccess { mView.hideLoading() }
                        .doOnError { mView.hideLoading() }
                        .doOnError(errorHandler)
                        .subscribe({ users ->
                            val avatarsData = GroupPeopleView.AvatarsData(users.map {
                                // The third avatar field is set to an empty string for every
                                // member.
                                GroupPeopleView.Avatar(it.userUUID, it.username, "")
                            })
                            showBasketAndAddress(basket, avatarsData, userAddress)

                        }, mView::showError)
                        .also { disposables.add(it) }
            }
            else -> showBasketAndAddress(basket, null, userAddress)
        }
    }

    override val disposables get() = autoDisposablePresenter.disposables
    override fun start(orderUUID: String) {
        // Chains the order load with the member lookup, so one subscription emits the order
        // together with its users. Non-group orders are paired with an empty list without a second
        // request. Errors from the order load itself go through retrySingle(mView) and then to
        // showError.
        getOrderDetails.apply(orderUUID)
                .flatMap { order ->
                    when (order.data.group) {
                        true -> getOrderPeopleDetails.apply(order.orderUUID)
                                .onErrorReturn { emptyList() }
                                .map { users -> Pair(order, users) }
                        else -> Single.just(Pair(order, emptyList<GroupBasketUserResponse>()))
                    }
                }
                .subscribeOn(lazySchedulers.io())
                .observeOn(lazySchedulers.computation())
                .retrySingle(mView)
                .doOnSubscribe { mView.showLoading() }
                .doOnSuccess { mView.hideLoading() }
                .doOnError { mView.hideLoading() }
                .doOnError(errorHandler)
                .subscribe({ (order, users) ->
                    mView.showRestaurant(Restaurant(order.ref))
                    mView.showBasketItems(order.basketItems)
                    val avatarsData = GroupPeopleView.AvatarsData(users.map {
                        GroupPeopleView.Avatar(it.userUUID, it.username, "")
                    })
                    // The basket is rebuilt from the loaded order, and the address comes from the
                    // order's delivery data rather than from a local record.
                    val basket = Basket(order)
                    showBasketAndAddress(basket, avatarsData, order.data.orderDeliveryAddress)
                }, mView::showError)
                .also { disposables.add(it) }
    }

    /**
     * Each lifecycle callback forwards to the LifecycleDisposable default; the super qualifier
     * selects that interface's implementation.
     */
    override fun onCreate(owner: LifecycleOwner) = super<LifecycleDisposable>.onCreate(owner)
    /**
     * Drops every subscription added by start or submitBasket.
     */
    override fun onDestroy() = disposables.clear()
    override fun onPause(owner: LifecycleOwner) = super<LifecycleDisposable>.onPause(owner)
    override fun onResume(owner: LifecycleOwner) = super<LifecycleDisposable>.onResume(owner)
    override fun onStart(owner: LifecycleOwner) = super<LifecycleDisposable>.onStart(owner)
    override fun onStop(owner: LifecycleOwner) = super<LifecycleDisposable>.onStop(owner)
    override fun onDestroy(owner: LifecycleOwner) = super<LifecycleDisposable>.onDestroy(owner)

    // endregion OrderDetailsPresenterContract
}
