/*
 * Pairs order data with an optional UUID that defaults to empty.
 */
package com.prinelio.app.models

data class OrderInfo(val data: OrderData, val uuid: String = "")
