/*
 * Holds what a basket details response refers to: restaurant, branch, zone UUID, and optional
 * address, saved card and promo.
 */
package com.prinelio.datasource.remote.model.basket

import com.prinelio.datasource.local.model.CreditCard
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.others.Promo

data class BasketDetailsRef(
    val restaurant: BasketRestaurant,
    val branch: BasketBranch,
    val address: UserAddress?,
    val card: CreditCard?,
    val zoneUUID: String,
    val promo: Promo?
)
