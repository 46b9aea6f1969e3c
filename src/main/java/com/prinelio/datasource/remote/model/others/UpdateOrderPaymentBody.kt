/*
 * Request body with a payment value and an optional card UUID, null by default.
 */
package com.prinelio.datasource.remote.model.others

data class UpdateOrderPaymentBody(val payment: String, val cardUUID: String? = null)
