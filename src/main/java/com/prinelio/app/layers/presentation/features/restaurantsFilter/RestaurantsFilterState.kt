/*
 * Holds the state of a filtered restaurant feed screen: the paged results, the query, title and
 * source it was opened with, user data, two flags and a set of seen restaurant strings.
 */
package com.prinelio.app.layers.presentation.features.restaurantsFilter

import com.airbnb.mvrx.MavericksState
import com.prinelio.app.layers.presentation.features.delivery.UserData
import com.prinelio.presentation.delivery.feedv2.model.FeedQueryUi
import feed.FeedResult
import androidx.paging.PagingData

data class RestaurantsFilterState(
    val restaurantsPager: PagingData<FeedResult> = PagingData.empty(),
    val feedQueryUi: FeedQueryUi? = null,
    val screenTitle: String? = null,
    val screenSource: String? = null,
    val userData: UserData? = null,
    val isLimitedTrackingEnabled: Boolean = false,
    val isSponsoredFlagEnabled: Boolean = false,
    val seenFeedRestaurants: MutableSet<String> = mutableSetOf(),
) : MavericksState {
    /**
     * Builds the starting state from the screen's arguments, so the pager starts empty, both flags
     * start false and the seen set starts empty.
     */
    constructor(args: RestaurantsFilterArgs) : this(
        feedQueryUi = args.feedQueryUi,
        screenTitle = args.screenTitle,
        screenSource = args.screenSource,
        userData = args.userData,
    )
}
