/*
 * Carries the verification code entered for a phone number.
 */
package com.prinelio.app.models

data class VerifyPhoneNumberRequest(val code: String = "")
