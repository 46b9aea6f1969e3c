/*
 * Holds the immutable MvRx screen state for a tag-based restaurant list. It keeps async results
 * for tags, user data, the selected tag, the deep-link check, the address and social validation,
 * along with the current restaurant request and the restaurant list. Two lazily derived flags
 * combine these async fields into loading indicators.
 */
package com.prinelio.app.layers.presentation.features.delivery.tags

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.layers.entities.delivery.SocialValidationResponse
import com.prinelio.app.layers.presentation.features.delivery.RestaurantRequest
import com.prinelio.app.layers.presentation.features.delivery.RestaurantRequestDefaults
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.app.models.ItemTagRestaurantsResponse
import com.prinelio.app.models.Restaurant
import com.prinelio.app.models.RestaurantResponse
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.app.models.database_entities.Tag
import com.prinelio.app.models.database_entities.UserAddress

/**
 * Each Async field starts as Uninitialized. The restaurants list is kept apart from
 * restaurantsAsync.
 */
data class TagsState(
  val tags: Async<List<ItemTagRestaurantsResponse>> = Uninitialized,
  val userData: Async<UserData2> = Uninitialized,
  val restaurantRequest: RestaurantRequest = RestaurantRequestDefaults.defaultRequest(),
  val restaurantsAsync: Async<RestaurantResponse<RestaurantSearchResponse>> = Uninitialized,
  val restaurants: List<Restaurant> = emptyList(),
  val onlineOrdering: Boolean = false,
  val isDeepLinkWithDishUUID: Async<Boolean> = Uninitialized,
  val selectedTag: Async<Tag> = Uninitialized,
  val isTagRestaurantScreenOpeningTriggered: Boolean = false,
  val userAddress: Async<UserAddress> = Uninitialized,
  val socialValidation: Async<SocialValidationResponse> = Uninitialized
) : MvRxState {

  /**
   * This stays true until isDeepLinkWithDishUUID is Success, so Uninitialized or Fail also count
   * as loading. Each copy of the state computes the value again.
   */
  val isLoading by lazy { tags is Loading || userData is Loading || isDeepLinkWithDishUUID !is Success }

  /**
   * This stays true unless both selectedTag and isDeepLinkWithDishUUID are Success. For example, a
   * failed selectedTag keeps it true.
   */
  val isRestaurantsLoading by lazy {
    restaurantsAsync is Loading || userData is Loading ||
        selectedTag !is Success || isDeepLinkWithDishUUID !is Success
  }

}
