/*
 * Payment update payload whose cardUUID may be left out and then stays null.
 */
package com.prinelio.app.models

data class UpdateOrderPaymentBody(
    val payment: String,
    val cardUUID: String? = null
)
