/*
 * Splits a user's saved addresses into applicable and not applicable lists.
 */
package com.prinelio.app.layers.entities.basket.remote

import com.prinelio.app.models.database_entities.UserAddress

data class BasketAddresses(
        val applicable: List<UserAddress>,
        val notApplicable: List<UserAddress>
)
