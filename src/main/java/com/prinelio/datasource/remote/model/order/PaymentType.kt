/*
 * Lists payment methods, each carrying a string value identical to its constant name.
 */
package com.prinelio.datasource.remote.model.order

enum class PaymentType(val value: String) {
    CREDIT_CARD ("CREDIT_CARD"),
    CASH_ON_DELIVERY("CASH_ON_DELIVERY")
}
