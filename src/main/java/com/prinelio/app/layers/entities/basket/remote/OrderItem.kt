/*
 * Describes one order line; quantity defaults to 1 and is the only mutable field.
 */
package com.prinelio.app.layers.entities.basket.remote

data class OrderItem(

        val comment: String? = null,

        val itemSizeUUID: String = "",

        var quantity: Int = 1,

        val extras: List<ItemExtraCategoryRequest> = emptyList()
)
