package com.prinelio.app.layers.entities.basket.remote

/**
 * Basket details CRUD Api
 *
 * @property uuid of the basket
 * @property ref assigned data
 * @property data assigned data
 */
data class BasketDetailsResponse(
    val uuid: String,    // basket uuid
    val ref: BasketDetailsRef,
    val data: BasketDetailsData
) {

    /**
     * Counts quantities, not entries. Items with quantities 2 and 3 give 5.
     */
    fun getItemCount(): Int {
        val basketItems = mutableListOf<BasketItem>()
        data.categories.forEach { category -> basketItems.addAll(category.items) }
        return basketItems.sumOf { it.quantity }
    }
}
