/*
 * Holds an order's summary: item count, state, receipt, short code and delivery time.
 */
package com.prinelio.app.layers.entities.order.myorders

import com.prinelio.datasource.remote.model.order.DeliveryTimeType
import com.prinelio.datasource.remote.model.order.OrderReceipt

data class OrderCompactData(
    val itemCount: Int,
    val state: String,
    val receipt: OrderReceipt,
    val orderShortCode: String,
    val deliveryTime: DeliveryTimeType,
    val isGroup: Boolean,
)
