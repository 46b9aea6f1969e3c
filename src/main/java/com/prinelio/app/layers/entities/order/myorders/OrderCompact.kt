/*
 * Pairs an order's uuid with its reference fields, data fields and trace.
 */
package com.prinelio.app.layers.entities.order.myorders

import com.prinelio.datasource.remote.model.others.Trace

data class OrderCompact(
    val uuid: String,
    val ref: OrderCompactRef,
    val data: OrderCompactData,
    val trace: Trace,
)
