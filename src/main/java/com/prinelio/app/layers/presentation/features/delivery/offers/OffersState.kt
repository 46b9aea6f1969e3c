/*
 * Holds the offers screen state as an immutable Mavericks state that the view model replaces
 * through copy calls, with each remote request tracked as an Async that starts Uninitialized.
 */
package com.prinelio.app.layers.presentation.features.delivery.offers

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.layers.entities.delivery.SocialValidationResponse
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.prinelio.datasource.remote.model.restaurant.Restaurant

/**
 * restaurantsWithOffer is kept beside restaurantsAsync so the screen always has a non-null list,
 * which stays empty until the offers request succeeds.
 */
data class OffersState(
    val restaurantsAsync: Async<RestaurantResponse<RestaurantSearchResponse>> = Uninitialized,
    val restaurantsWithOffer: List<Restaurant> = listOf(),
    val userData: Async<UserData2> = Uninitialized,
    val socialValidation: Async<SocialValidationResponse> = Uninitialized,
    val userAddress: Async<UserAddress?> = Uninitialized
) : MavericksState
