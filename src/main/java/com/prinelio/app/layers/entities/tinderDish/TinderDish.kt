/*
 * Describes one dish with restaurant details, likes and price sizes, and picks its cheapest or
 * dearest size.
 */
package com.prinelio.app.layers.entities.tinderDish

data class TinderDish(
    val itemUUID: String,
    val restaurantLogo: String?,
    val itemName: String,
    val sizes: List<TinderDishSize>,
    val restaurantName: String,
    val itemLikes: Int,
    val restaurantUUID: String,
    val numberOfOrders: Int = 0,
    val itemImage: String?,
    val restaurantShortCode: String,
) {
    /**
     * Both return null when sizes is empty; on tied prices the first such size wins.
     */
    fun maxPriceItem() = sizes.maxByOrNull { it.price }
    fun minPriceItem() = sizes.minByOrNull { it.price }
    /**
     * Always returns itemLikes unchanged.
     */
    val likesCount: Int
        get() = itemLikes

    data class TinderDishSize(
        val price: Double = 0.0,
        val oldPrice: Double? = null,
    )
}
