/*
 * Pairs a basket uuid with its references and data, and derives the basket's total unit count.
 */
package com.prinelio.datasource.remote.model.basket

data class BasketDetailsResponse(
    val uuid: String,
    val ref: BasketDetailsRef,
    val data: BasketDetailsData
) {

    val itemCount: Int
        get() {
            val items = arrayListOf<BasketItem>()

            data.categories.forEach {
                items.addAll(it.items)
            }

            // Sums quantities rather than counting lines, so items of quantity 2 and 3 give 5.
            return items.sumBy { it.quantity }
        }
}
