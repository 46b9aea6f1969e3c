/*
 * Holds the similar-restaurants sheet's state, seeded from the parcelable arguments its host
 * passes. The args constructor copies the host's values in. A load later replaces the list and the
 * count, and the banner texts stay Uninitialized until they are set.
 */
package com.prinelio.app.layers.presentation.features.restaurant.similarRestaurants

import android.os.Parcelable
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.layers.entities.delivery.BranchStatusResponse
import com.prinelio.app.layers.entities.delivery.SimilarRestaurantCase
import com.prinelio.datasource.local.model.Cuisine
import kotlinx.parcelize.Parcelize
import model.SimilarRestaurantsData.SimilarRestaurant

/** What the sheet's host hands over: the branch that can't order, why, and where it was listed. */
@Parcelize
data class SimilarRestaurantsArgs(
    val cuisines: List<Cuisine>?,
    val similarRestaurants: List<SimilarRestaurant>,
    val index: Int,
    val branchStatus: BranchStatusResponse,
    val isExpanded: Boolean,
    val similarRestaurantCase: SimilarRestaurantCase
) : Parcelable

data class SimilarRestaurantsState(
    val cuisines: List<Cuisine>? = null,
    val similarRestaurants: List<SimilarRestaurant> = emptyList(),
    val similarRestaurantsCount: Int = 0,
    val index: Int = 0,
    val branchStatusResponse: BranchStatusResponse? = null,
    val isExpanded: Boolean = false,
    val similarRestaurantCase: SimilarRestaurantCase? = null,
    val buttonText: String = "",
    val title: Async<String> = Uninitialized,
    val subtitle: Async<String> = Uninitialized
) : MavericksState {

    /**
     * Mavericks builds the first state from the args through this constructor. The count starts as
     * the list's size, for example 3 for three restaurants, until a load sets the count from the
     * response. The button text and banner texts keep their defaults.
     */
    constructor(args: SimilarRestaurantsArgs) : this(
        args.cuisines,
        args.similarRestaurants,
        args.similarRestaurants.size,
        args.index,
        args.branchStatus,
        args.isExpanded,
        args.similarRestaurantCase
    )
}
