/*
 * Presenter calls for the order details screen: start loads an order by uuid; submitBasket shows a
 * basket already held.
 */
package com.prinelio.app.layers.presentation.features.order.details

import app.presenter.BasePresenter
import com.prinelio.datasource.local.model.Basket
import com.prinelio.datasource.local.model.UserAddress

interface OrderDetailsPresenterContract : BasePresenter {
    fun submitBasket(basket: Basket, userAddress: UserAddress)
    fun start(orderUUID: String)
}
