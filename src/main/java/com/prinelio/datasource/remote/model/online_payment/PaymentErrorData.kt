/*
 * Carries a failed payment's reference, fort id and nullable response code and message.
 */
package com.prinelio.datasource.remote.model.online_payment

data class PaymentErrorData(
    val merchant_reference: String,
    val fort_id: String,
    val response_code: String?,
    val response_message: String?
)
