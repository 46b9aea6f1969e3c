/*
 * Display callbacks the order details presenter drives, on top of the shared loading, error and
 * retry contracts. During start the presenter calls showLoading, then hideLoading, then
 * showRestaurant, showBasketItems, showBasket and showUserAddress in that order.
 */
package com.prinelio.app.layers.presentation.features.order.details

import app.deeplink.RetryView
import app.presenter.LoadingErrorView
import com.prinelio.app.layers.presentation.subfeatures.groups.people.GroupPeopleView
import com.prinelio.datasource.local.model.Basket
import com.prinelio.datasource.local.model.BasketItem
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.restaurant.Restaurant

interface OrderDetailsView : LoadingErrorView, RetryView {

    fun showUserAddress(userAddress: UserAddress)

    fun showRestaurant(restaurant: Restaurant)

    fun hideLoading()
    fun showLoading()
    fun showBasketItems(basketItems: List<BasketItem>)
    /**
     * people is null for non-group baskets passed through submitBasket; otherwise it is an
     * AvatarsData, which may be empty.
     */
    fun showBasket(basket: Basket?, people: GroupPeopleView.AvatarsData?)
}
