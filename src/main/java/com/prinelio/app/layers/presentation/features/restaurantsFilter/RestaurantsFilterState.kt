package com.prinelio.app.layers.presentation.features.restaurantsFilter

import com.airbnb.mvrx.MavericksState as y0_2
import com.prinelio.app.layers.presentation.features.delivery.UserData
import com.prinelio.presentation.delivery.feedv2.model.FeedQueryUi
import feed.FeedResult
import androidx.paging.PagingData as o0_2

/**
 * copy() keeps the same seenFeedRestaurants set instance, so adding to it shows in every copied
 * state.
 */
data class RestaurantsFilterState(
    val restaurantsPager: o0_2<FeedResult> = o0_2.empty(),
    val feedQueryUi: FeedQueryUi? = null,
    val screenTitle: String? = null,
    val screenSource: String? = null,
    val userData: UserData? = null,
    val isLimitedTrackingEnabled: Boolean = false,
    val isSponsoredFlagEnabled: Boolean = false,
    val seenFeedRestaurants: MutableSet<String> = mutableSetOf(),
) : y0_2 {
    /**
     * Only the four args fields are taken; the pager, both flags and the seen set start from their
     * defaults.
     */
    constructor(args: RestaurantsFilterArgs) : this(
        feedQueryUi = args.feedQueryUi,
        screenTitle = args.screenTitle,
        screenSource = args.screenSource,
        userData = args.userData,
    )
}
