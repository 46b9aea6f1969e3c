/*
 * Describes one offered dish with its new and old prices, which default to 0.0.
 */
package com.prinelio.datasource.remote.model.offers

data class HybridOffer(
    val itemUUID: String?,
    val newPrice: Double = 0.0,
    val oldPrice: Double = 0.0,
    val photoUrl: String?,
    val dishName: String,
    val endDate: String? = null,
    val offerType: String? = null
)
