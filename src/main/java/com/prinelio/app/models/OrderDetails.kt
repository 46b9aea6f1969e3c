/*
 * Wraps an order's UUID, ref and data, and derives a card tail, basket items and a formatted
 * delivery time from them.
 */
package com.prinelio.app.models

import com.prinelio.app.models.database_entities.BasketItem
import app.prefs.DateUtils2
import app.prefs.toUtcDate
import java.util.Locale

data class OrderDetails(
    val orderUUID: String = "",
    var ref: OrderDetailsRef = OrderDetailsRef(),
    val data: OrderDetailsData = OrderDetailsData()
) {

    /**
     * Keeps only the UUID and state; acceptedAt becomes an empty string, not null.
     */
    constructor(order: OrderInfo) : this(
        orderUUID = order.uuid,
        ref = OrderDetailsRef(),
        data = OrderDetailsData(
            acceptedAt = "",
            orderStateEnum = order.data.state,
        )
    )

    /**
     * Computed once: "**1234" gives "1234", text without "**" comes back whole, and null stays
     * null.
     */
    val splittedCreditCard: String? by lazy {
        ref.cardNumber?.substringAfter("**")
    }

    val basketItems: List<BasketItem> by lazy {
        data.items.map { BasketItem(it) }
    }

    fun calculateEstimatedDeliveryTime(
        acceptedTime: String? = data.acceptedAt,
        estimatedDeliveryMinutes: Long? = data.estimatedDeliveryTime
    ): String {
        val date = DateUtils2.parseDate(
            acceptedTime ?: data.createdAt,
            "yyyy-MM-dd'T'HH:mm:ss"
        )
        // Throws if the timestamp fails to parse or convert.
        val localDateParse = date!!.toUtcDate()!!
        // Null minutes count as zero, and the result uses the default locale's "h:mm a" format,
        // e.g. "2:45 PM".
        return DateUtils2.formatDate(
            DateUtils2.addMinutes((estimatedDeliveryMinutes ?: 0).toInt(), localDateParse),
            "h:mm a", Locale.getDefault()
        )
    }
}
