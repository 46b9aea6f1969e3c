/*
 * Lists the two payment methods, each with its matching string value.
 */
package com.prinelio.app.models

enum class PaymentType(val value: String) {
    CREDIT_CARD("CREDIT_CARD"),
    CASH_ON_DELIVERY("CASH_ON_DELIVERY")
}
