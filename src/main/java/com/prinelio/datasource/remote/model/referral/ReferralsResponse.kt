/*
 * Holds one nullable referredByUUID string, so readers must handle its absence.
 */
package com.prinelio.datasource.remote.model.referral

data class ReferralsResponse(val referredByUUID: String?)
