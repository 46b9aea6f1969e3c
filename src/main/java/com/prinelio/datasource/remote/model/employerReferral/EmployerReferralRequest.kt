/*
 * Carries a required company name plus an optional contact email and phone.
 */
package com.prinelio.datasource.remote.model.employerReferral

data class EmployerReferralRequest(
    val companyName: String,
    val hrEmail: String?,
    val hrPhoneNumber: String?,
)
