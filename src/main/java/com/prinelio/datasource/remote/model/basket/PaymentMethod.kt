/*
 * Two payment choices, each carrying a method string identical to its constant name.
 */
package com.prinelio.datasource.remote.model.basket

enum class PaymentMethod(val method: String) {
    CASH_ON_DELIVERY("CASH_ON_DELIVERY"),
    CREDIT_CARD("CREDIT_CARD")
}
