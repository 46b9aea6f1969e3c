/*
 * Holds the string fields of an online payment, each with a default so it can be built from any
 * subset. amount, customer_email, customer_name and phone_number are var and can change after
 * construction.
 */
package com.prinelio.app.models.online_payment

import ta.y_2

data class FortPaymentData(
    val command: String = "",
    val merchant_reference: String = "",
    var amount: String = "",
    val currency: String = "",
    val language: String = "",
    var customer_email: String = "",
    val fort_id: String = "",
    val sdk_token: String = "",
    val payment_option: String = "",
    val eci: String? = "",
    val authorization_code: String? = "",
    val order_description: String? = "",
    val response_code: String? = "",
    val response_message: String? = "",
    val customer_ip: String? = "",
    var customer_name: String? = "",
    val expiry_date: String = "",
    val card_number: String = "",
    val status: String? = "",
    var phone_number: String? = "",
    val token_name: String = ""
){
    /**
     * A null response_code gives an empty string instead of calling y_2.U.
     */
    fun getStatusMessage(): String = response_code?.let { y_2.U(it, 2, 0, 2, null) } ?: ""
}
