/*
 * Carries one referral code as a non-null, read-only string.
 */
package com.prinelio.app.models.response

data class ReferralCodeResponse(
        val referralCode: String
)
