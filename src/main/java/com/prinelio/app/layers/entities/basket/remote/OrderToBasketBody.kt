/*
 * Pairs a zone identifier with an address identifier that may be null.
 */
package com.prinelio.app.layers.entities.basket.remote

data class OrderToBasketBody(
        val zoneUUID: String,
        val addressUUID: String?
)
