/*
 * Holds one non-null referral code string as a plain data value.
 */
package com.prinelio.datasource.remote.model.referral

data class ReferralCodeResponse(val referralCode: String)
