/*
 * Wraps an order's UUID, mutable reference and data, derives card and basket values lazily, and
 * formats an estimated delivery clock time. The secondary constructor builds a minimal instance
 * from OrderInfo carrying only UUID and state.
 */
package com.prinelio.datasource.remote.model.order

import app.prefs.DateUtils2
import app.prefs.toUtcDate
import com.prinelio.datasource.local.model.BasketItem
import com.prinelio.datasource.remote.model.other.OrderInfo
import java.util.Locale

data class OrderDetails(
    val orderUUID: String = "",
    var ref: OrderDetailsRef = OrderDetailsRef(),
    val data: OrderDetailsData = OrderDetailsData()
) {

    /**
     * Computed once on first access, so reassigning ref later does not refresh it; null when
     * cardNumber is null.
     */
    val splittedCreditCard: String? by lazy { ref.cardNumber?.substringAfter("**") }

    val basketItems by lazy { data.items.map { BasketItem(it) } }

    constructor(order: OrderInfo) : this(
        orderUUID = order.uuid,
        data = OrderDetailsData(acceptedAt = "", orderStateEnum = order.data.state)
    )

    fun calculateEstimatedDeliveryTime(
        acceptedTime: String? = data.acceptedAt,
        estimatedDeliveryMinutes: Long? = data.estimatedDeliveryTime
    ): String {
        // Falls back to createdAt only when acceptedTime is null, and missing minutes count as
        // zero; e.g. accepted 10:00 plus 30 minutes gives "10:30 AM".
        val delayDate = DateUtils2.parseDate(acceptedTime ?: data.createdAt, "yyyy-MM-dd'T'HH:mm:ss")?.toUtcDate()

        return DateUtils2.formatDate(
            delayDate?.let { DateUtils2.addMinutes(estimatedDeliveryMinutes?.toInt() ?: 0, it) },
            "h:mm a",
            Locale.getDefault()
        )
    }

}
