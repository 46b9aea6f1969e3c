/*
 * Maps the remote delivery-time enum to the domain enum, one constant to one constant.
 */
package app.mapper2

import app.domain.DeliveryTime
import com.prinelio.datasource.remote.model.order.DeliveryTimeType

fun DeliveryTimeType.toDeliveryTime(): DeliveryTime {
    return when(this) {
        DeliveryTimeType.NOW -> DeliveryTime.NOW
        DeliveryTimeType.IFTAR -> DeliveryTime.IFTAR
    }
}
