/*
 * Groups a payment's merchant reference and fort_id with its nullable response code and message.
 */
package com.prinelio.app.models.online_payment

data class PaymentErrorData(
        val merchant_reference:String,
        val fort_id:String,
        val response_code: String?,
        val response_message: String?,
)
