/*
 * Models one ordered item with its size, quantity, unit price and grouped extras, and derives its
 * cost and a text summary of the extras. Both extrasTotal and extrasText first flatten every
 * category's extraItems into one list, and totalPrice builds on extrasTotal.
 */
package app.domain

import app.domain.OrderExtraCategoryDomain
import app.domain.OrderExtraItemDomain

data class OrderItemDomain(
    private val sizeName: String = "",
    private val itemUUID: String = "",
    private val orderItemUUID: String = "",
    private val quantity: Int = 0,
    private val price: Double = 0.0,
    private val itemName: String = "",
    private val sizeUUID: String = "",
    private val comment: String? = null,
    private val photoUrl: String? = null,
    private val extras: List<OrderExtraCategoryDomain> = listOf()
) {

    fun getItemName() = itemName

    fun getOrderItemUUID() = orderItemUUID

    fun getPrice() = price

    fun getQuantity() = quantity

    fun getSizeName() = sizeName

    fun getExtras() = extras

    /**
     * Extras are added per unit before multiplying: price 10.0 with extras 2.5 and quantity 3
     * gives 37.5, and quantity 0 gives 0.
     */
    fun totalPrice() = (getPrice() + extrasTotal()) * getQuantity()

    fun extrasTotal(): Double {
        var total = 0.0
        val extraItemList = mutableListOf<OrderExtraItemDomain>().apply {
            extras.forEach {
                addAll(it.extraItems)
            }
        }
        for (item in extraItemList) {
            total += item.price
        }
        return total
    }

    /**
     * Each extra becomes "+", this item's quantity, then the extra's name and size, each followed
     * by a space; with no extras the result is an empty string.
     */
    fun extrasText(): String {
        val stringBuilder = StringBuilder()

        val extraItemList = mutableListOf<OrderExtraItemDomain>().apply {
            extras.forEach {
                addAll(it.extraItems)
            }
        }
        for (item in extraItemList) {
            stringBuilder.append("+")
            stringBuilder.append(quantity)
            stringBuilder.append(" ")
            stringBuilder.append(item.itemName)
            stringBuilder.append(" ")
            stringBuilder.append(item.sizeName)
            stringBuilder.append(" ")
        }
        return stringBuilder.toString()
    }
}
