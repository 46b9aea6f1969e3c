package com.prinelio.app.layers.entities.order.address

/**
 * All four fields are required and non-null, but the types still allow empty strings.
 */
data class OrderAddress(
        val address: String,
        val buildingNumber: String,
        val floor: String,
        val apartmentNumber: String
)
