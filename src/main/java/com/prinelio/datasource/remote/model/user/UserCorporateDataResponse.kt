/*
 * Holds a user's corporate status, where every field except isCorporateUser may be null.
 */
package com.prinelio.datasource.remote.model.user

data class UserCorporateDataResponse(
    val isCorporateUser: Boolean,
    val hrVerified: Boolean?,
    val companyName: String?,
    val campaignWalletAmount: Double?,
    val campaignState: String?,
    val corporateVerified: Boolean?
)
