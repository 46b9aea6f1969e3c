/*
 * Request body naming a zone plus an address id that may be null.
 */
package com.prinelio.datasource.remote.model.basket

data class OrderToBasketBody(
    val zoneUUID: String,
    val addressUUID: String?
)
