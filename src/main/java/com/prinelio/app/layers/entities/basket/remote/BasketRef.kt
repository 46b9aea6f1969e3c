/*
 * Parcelable restaurant-and-branch pair; GroupBasketSummaryResponse.toBasket rebuilds one from its
 * own ref.
 */
package com.prinelio.app.layers.entities.basket.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BasketRef(
    val restaurant: BasketRestaurant,
    val branch: BasketBranch,
) : Parcelable
