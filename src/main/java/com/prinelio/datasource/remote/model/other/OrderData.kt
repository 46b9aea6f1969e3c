/*
 * Holds an order's state and an optional reason, both defaulting empty.
 */
package com.prinelio.datasource.remote.model.other

data class OrderData(
    val state: String = "",
    val reason: String? = ""
)
