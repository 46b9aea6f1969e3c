/*
 * Wraps one non-null referCode string in a data class with value equality.
 */
package com.prinelio.datasource.remote.model.referral

data class ReferralsRequest(val referCode: String)
