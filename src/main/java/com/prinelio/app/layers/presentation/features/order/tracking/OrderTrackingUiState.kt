/*
 * Models the tracking screen's states: Idle, Loading and Error, plus Tracked subclasses that each
 * carry an OrderStateData snapshot of the order. Because Tracked is sealed, a when over it can
 * cover every order stage without an else branch. Accepted and OutForDelivery also add a
 * remaining-time text, while Inspecting and Rejected add a RejectionReason.
 */
package com.prinelio.app.layers.presentation.features.order.tracking

import com.prinelio.datasource.remote.model.order.DeliveryTimeType

sealed class OrderTrackingUiState {
    /**
     * Idle and Loading are singletons, so they are matched by identity.
     */
    object Idle : OrderTrackingUiState()
    object Loading : OrderTrackingUiState()
    data class Error(val throwable: Throwable) : OrderTrackingUiState()

    /**
     * The two estimate fields may be null, so any renderer must handle an order with no estimate.
     */
    data class OrderStateData(
        val restaurantName: String,
        val restaurantShortCode: String,
        val orderShortCode: String,
        val deliveryTimeType: DeliveryTimeType,
        val placedTime: String,
        val estimatedDeliveryTimeMinutes: Long?,
        val estimatedDeliveryTime: String?,
    )

    /**
     * Declares data as open so that each subclass overrides it, which lets callers read state.data
     * without matching the subclass.
     */
    sealed class Tracked(open val data: OrderStateData) : OrderTrackingUiState() {
        data class Placed(override val data: OrderStateData) : Tracked(data)

        data class Canceled(override val data: OrderStateData) : Tracked(data)

        data class Accepted(
            override val data: OrderStateData,
            val remainingTime: String,
        ) : Tracked(data)

        data class Inspecting(
            override val data: OrderStateData,
            val rejectionReason: RejectionReason,
        ) : Tracked(data)

        data class Rejected(
            override val data: OrderStateData,
            val rejectionReason: RejectionReason,
        ) : Tracked(data)

        data class Delivered(override val data: OrderStateData) : Tracked(data)

        data class OutForDelivery(
            override val data: OrderStateData,
            val remainingTime: String,
        ) : Tracked(data)
    }

    enum class RejectionReason(reason: String) {
        ADDRESS_NOT_CLEAR("REJECTED_ADDRESS_NOT_CLEAR"),
        ADDRESS_OUT_OF_COVERAGE("REJECTED_ADDRESS_OUT_OF_COVERAGE"),
        ITEMS_UNAVAILABLE("REJECTED_ITEMS_UNAVAILABLE"),
        PHONE_UNREACHABLE("REJECTED_PHONE_UNREACHABLE"),
        WRONG_PRICES("REJECTED_WRONG_PRICES"),
        BRANCH_CLOSED("REJECTED_BRANCH_CLOSED"),
        USER_BLACKLISTED("REJECTED_USER_BLACKLISTED"),
        INSUFFICIENT_FUNDS("REJECTED_INSUFFICIENT_FUNDS"),
        OTHER("REJECTED_OTHER"),
    }
}
