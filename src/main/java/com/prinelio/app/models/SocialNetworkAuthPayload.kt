/*
 * Social sign-in fields; name, socialId and socialToken default to empty, the rest to null.
 */
package com.prinelio.app.models

data class SocialNetworkAuthPayload(
    val name: String  = "",
    val birthdate: String? = null,
    val email: String? = null,
    val socialId: String  = "",
    val socialToken: String  = "",
    val signUpReferralCode: String? = null,
)
