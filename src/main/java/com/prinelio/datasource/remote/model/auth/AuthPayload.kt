/*
 * A credentials payload where the name and referral code are optional and default to null.
 */
package com.prinelio.datasource.remote.model.auth

data class AuthPayload(
    val email: String = "",
    val password: String = "",
    val name: String? = null,
    val signUpReferralCode: String? = null
)
