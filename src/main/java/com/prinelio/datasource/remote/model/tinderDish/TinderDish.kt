/*
 * Holds one dish with its restaurant details and sized prices, and picks its highest- and
 * lowest-priced size.
 */
package com.prinelio.datasource.remote.model.tinderDish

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
  val restaurantShortCode: String
) {

  val likesCount: Int
    get() = itemLikes

  /**
   * Returns null when sizes is empty; on a price tie, the first such size in the list wins.
   */
  fun maxPriceItem(): TinderDishSize? = sizes.maxByOrNull { it.price }

  fun minPriceItem(): TinderDishSize? = sizes.minByOrNull { it.price }

  data class TinderDishSize(
    val price: Double = 0.0,
    val oldPrice: Double? = null
  )
}
