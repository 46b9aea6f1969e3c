/*
 * Holds one payment request or response as flat string fields, each defaulting to empty; amount,
 * email, name and phone stay mutable.
 */
package com.prinelio.datasource.remote.model.online_payment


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
    val token_name: String = "",
){
    /**
     * Drops the first two characters of the response code, so "14000" gives "000"; a null code
     * gives an empty string.
     */
    fun getStatusMessage(): String{
        return response_code?.drop(2)?: ""
    }

}
