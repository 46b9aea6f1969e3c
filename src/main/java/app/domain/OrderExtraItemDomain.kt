/*
 * One extra added to an order, with quantity, price, item and size; fields default empty or zero.
 */
package app.domain

data class OrderExtraItemDomain(
    val orderItemExtraUUID: String = "",
    val quantity: Int = 0,
    val price: Double = 0.0,
    val itemUUID: String = "",
    val itemName: String = "",
    val sizeUUID: String = "",
    val sizeName: String = "",
    val photoUrl: String = ""
)
