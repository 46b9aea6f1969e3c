/*
 * Describes one ordered line with its price, name and quantity.
 */
package com.prinelio.datasource.remote.model.lastorder

data class OrderItem(
    val price: Double,
    val name: String,
    val quantity: Int,
)
