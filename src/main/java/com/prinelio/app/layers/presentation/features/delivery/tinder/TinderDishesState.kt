/*
 * Holds the swipe screen's state: the last page response, the dish list built up so far, the user
 * data that requests need, and a page cursor with a default page size of 10.
 */
package com.prinelio.app.layers.presentation.features.delivery.tinder

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.layers.entities.tinderDish.TinderDish
import com.prinelio.app.layers.entities.tinderDish.TinderDishesResponse
import com.prinelio.app.layers.presentation.features.delivery.DeliveryUserData

data class TinderDishesState(
    val tinderDishesResponse: Async<TinderDishesResponse> = Uninitialized,
    val tinderDishes: List<TinderDish> = emptyList(),
    val userData: Async<DeliveryUserData> = Uninitialized,
    val page: Int = 0,
    val pageSize: Int = 10
) : MvRxState
