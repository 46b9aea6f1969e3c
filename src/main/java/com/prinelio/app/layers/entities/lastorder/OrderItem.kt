/*
 * Describes one order line by price, name and quantity, none of them nullable.
 */
package com.prinelio.app.layers.entities.lastorder

data class OrderItem(
    val price: Double,
    val name: String,
    val quantity: Int)
