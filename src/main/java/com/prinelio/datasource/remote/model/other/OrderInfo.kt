/*
 * Pairs an order's uuid with its OrderData, which has no default.
 */
package com.prinelio.datasource.remote.model.other

data class OrderInfo(
    val data: OrderData,
    val uuid: String = ""

)
