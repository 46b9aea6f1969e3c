/*
 * Immutable input for CurrentOrderEpoxyHolder.bindOrder; restaurantLogo is the only nullable
 * field, and deliveryTimeType selects the delivery label.
 */
package app.previousorder

import com.prinelio.datasource.remote.model.order.DeliveryTimeType

data class CurrentOrderData(
        val restaurantLogo: String?,
        val restaurantName: String,
        val orderState: String,
        val itemsCount: Int,
        val total: Double,
        val time: String,
        val deliveryTimeType: DeliveryTimeType
)
