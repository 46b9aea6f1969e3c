/*
 * Holds a referral code as an immutable value with structural equality.
 */
package app.domain

data class ReferralLinkModel(val referralCode: String)
