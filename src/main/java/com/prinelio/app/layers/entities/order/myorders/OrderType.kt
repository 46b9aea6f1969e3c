/*
 * Lists two order types, and each carries its own name as its value.
 */
package com.prinelio.app.layers.entities.order.myorders

enum class OrderType(val value: String) {
    CURRENT("CURRENT"),
    PREVIOUS("PREVIOUS")
}
