/*
 * Holds the state for a restaurant screen header in one mutable data class: user, area and zone,
 * restaurant data, related restaurants, last orders, promo eligibility and a set of display flags.
 * Every property has a default. A no-argument instance therefore starts with all references null,
 * onlineOrdering true and every other flag false.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model

import com.prinelio.app.layers.entities.delivery.CvmIneligibleResponse
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.UserInfo
import com.prinelio.datasource.local.model.Zone
import com.prinelio.datasource.remote.model.lastorder.LastOrder
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.prinelio.datasource.remote.model.restaurant.Restaurant

/**
 * As a data class with var properties, its equals, hashCode and copy cover all seventeen fields,
 * and an instance's hash changes whenever any field is reassigned.
 */
data class RestaurantHeaderData(
    var userInfo: UserInfo? = null,
    var onlineOrdering: Boolean = true,
    var userArea: Area? = null,
    var userZone: Zone? = null,
    var restaurant: Restaurant? = null,
    var relatedRestaurant: RestaurantResponse<RestaurantSearchResponse>? = null,
    var lastOrders: List<LastOrder>? = null,
    var cvmIneligibleResponse: CvmIneligibleResponse? = null,
    var isPromoApplied: Boolean = false,
    var isFavorite: Boolean = false,
    var isInvitedToGroup: Boolean = false,
    var canCreateGroupOrder: Boolean = false,
    var showShareGroup: Boolean = false,
    var shouldHideLoading: Boolean = false,
    var viewRestaurantMenuOnly: Boolean = false,
    var isBranchOpenNowConsideringGapHours: Boolean = false,
    var isInGapHours: Boolean = false,
)
