/*
 * Models an order-tracking screen's states as a closed hierarchy. Idle, Loading and Error carry no
 * order, while each Active subtype carries the shared OrderStateData. Inspecting and Rejected also
 * hold a rejection reason, and Accepted and OutForDelivery hold a remaining-time string.
 */
package com.prinelio.app.layers.presentation.features.order.tracking

import com.prinelio.app.models.DeliveryTimeType

sealed class OrderState {
    object Idle : OrderState()
    object Loading : OrderState()
    data class Error(val throwable: Throwable) : OrderState()
    /**
     * Each subtype overrides the open data with its own constructor property, so any Active
     * exposes state.data without a cast.
     */
    sealed class Active(open val data: OrderStateData) : OrderState() {

        data class Inspecting(
            override val data: OrderStateData,
            val rejectionReason: RejectionReason
        ) : Active(data)

        data class Placed(
            override val data: OrderStateData
        ) : Active(data)

        data class Accepted(
            override val data: OrderStateData,
            val remainingTime: String
        ) : Active(data)


        data class OutForDelivery(
            override val data: OrderStateData,
            val remainingTime: String
        ) : Active(data)

        data class Delivered(
            override val data: OrderStateData
        ) : Active(data)

        data class Canceled(
            override val data: OrderStateData
        ) : Active(data)

        data class Rejected(
            override val data: OrderStateData,
            val rejectionReason: RejectionReason
        ) : Active(data)
    }

    /**
     * The two estimate fields are nullable, so consumers must handle an order without an estimate.
     */
    data class OrderStateData(
        val restaurantName: String,
        val restaurantShortCode: String,
        val orderShortCode: String,
        val deliveryTimeType: DeliveryTimeType,
        val placedTime: String,
        val estimatedDeliveryTimeMinutes: Long?,
        val estimatedDeliveryTime: String?
    )

    /**
     * reason is a constructor parameter without val, so the string is not stored or readable.
     */
    enum class RejectionReason(reason: String) {
        ADDRESS_NOT_CLEAR("REJECTED_ADDRESS_NOT_CLEAR"),
        ADDRESS_OUT_OF_COVERAGE("REJECTED_ADDRESS_OUT_OF_COVERAGE"),
        ITEMS_UNAVAILABLE("REJECTED_ITEMS_UNAVAILABLE"),
        PHONE_UNREACHABLE("REJECTED_PHONE_UNREACHABLE"),
        WRONG_PRICES("REJECTED_WRONG_PRICES"),
        BRANCH_CLOSED("REJECTED_BRANCH_CLOSED"),
        USER_BLACKLISTED("REJECTED_USER_BLACKLISTED"),
        INSUFFICIENT_FUNDS("REJECTED_INSUFFICIENT_FUNDS"),
        OTHER("REJECTED_OTHER")
    }
}
