/*
 * Holds the immutable MvRx state of the special-offers view model. Each remote load is tracked as
 * an Async that starts Uninitialized, while restaurantsList keeps the accumulated restaurant pages
 * apart from the latest raw response.
 */
package com.prinelio.app.layers.presentation.features.delivery.special_offer

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.layers.entities.delivery.SocialValidationResponse
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.app.models.response.PromoResponse
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.prinelio.datasource.remote.model.restaurant.Restaurant

/**
 * The defaults leave every field empty or Uninitialized, so a fresh state shows nothing loaded.
 */
data class SpecialOffersState(
    val restaurantsResponse: Async<RestaurantResponse<RestaurantSearchResponse>> = Uninitialized,
    val restaurantsList: List<Restaurant> = emptyList(),
    val userData: Async<UserData2> = Uninitialized,
    val socialValidation: Async<SocialValidationResponse> = Uninitialized,
    val promoResponse: Async<PromoResponse> = Uninitialized,
    val page: Int = 0,
) : MvRxState
