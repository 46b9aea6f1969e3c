/*
 * Holds login or signup credentials; name and referral code default to null.
 */
package com.prinelio.app.models

data class AuthPayload(
    val email: String = "",
    val password: String = "",
    val name: String? = null,
    val signUpReferralCode: String? = null
)
