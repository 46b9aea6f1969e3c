/*
 * Holds the verification code sent when confirming a phone number.
 */
package com.prinelio.datasource.remote.model.others

data class VerifyPhoneNumberRequest(val code: String = "")
