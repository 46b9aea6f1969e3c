/*
 * Each constant's method string is identical to its own name.
 */
package com.prinelio.app.layers.entities.basket.remote

enum class PaymentMethod(val method: String) {
    CASH_ON_DELIVERY("CASH_ON_DELIVERY"),
    CREDIT_CARD("CREDIT_CARD");
}
