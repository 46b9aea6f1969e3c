package com.prinelio.app.layers.entities.basket.remote

import com.prinelio.app.models.Promo
import com.prinelio.app.models.database_entities.CreditCard
import com.prinelio.app.models.database_entities.UserAddress

/**
 * For CRUD operations
 *
 * @property restaurant assigned restaurant
 * @property branch assigned branch
 * @property address assigned address
 * @property card assigned card
 * @property promo get promos
 */
data class BasketDetailsRef(
    val restaurant: BasketRestaurant,
    val branch: BasketBranch,
    val address: UserAddress?,
    val card: CreditCard?,
    val zoneUUID: String,
    val promo: Promo?,
)
