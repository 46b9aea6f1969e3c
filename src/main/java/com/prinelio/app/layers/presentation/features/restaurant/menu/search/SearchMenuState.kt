/*
 * Immutable Mavericks state for the menu search screen. Every field has a default, so
 * SearchMenuState() gives the starting state that later updates copy from.
 */
package com.prinelio.app.layers.presentation.features.restaurant.menu.search

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.layers.entities.UserBasketState
import com.prinelio.app.layers.entities.basket.domain.BasketCompact
import com.prinelio.datasource.local.model.UserInfo
import com.prinelio.datasource.remote.model.basket.BasketSummaryApiModel
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse
import com.prinelio.datasource.remote.model.others.MenuItem
import com.prinelio.datasource.remote.model.restaurant.Restaurant

/**
 * Each Async field starts as Uninitialized and then takes Mavericks' Loading, Success or Fail
 * values. The summaries after an item is added are kept in their own fields, separate from
 * basketSummary and groupBasketSummary. menuItemList, groupLinkUUID and searchInput are plain
 * values, not Async.
 */
data class SearchMenuState(
    val menuItemList: List<MenuItem> = emptyList(),
    val restaurant: Async<Restaurant> = Uninitialized,
    val basketCompact: Async<BasketCompact?> = Uninitialized,
    val basketSummary: Async<BasketSummaryApiModel?> = Uninitialized,
    val basketSummaryAfterItemAddition: Async<BasketSummaryApiModel?> = Uninitialized,
    val groupBasketSummary: Async<GroupBasketSummaryResponse?> = Uninitialized,
    val groupBasketSummaryAfterItemAddition: Async<GroupBasketSummaryResponse?> = Uninitialized,
    val userBasketState: Async<UserBasketState?> = Uninitialized,
    val groupLinkUUID: String? = null,
    val menuItem: Async<MenuItem> = Uninitialized,
    val userInfo: Async<UserInfo> = Uninitialized,
    val searchInput: String = ""
) : MavericksState
