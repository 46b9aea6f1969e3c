/*
 * Carries a single referCode string; being a data class, it compares by value.
 */
package com.prinelio.app.models.response

data class ReferralsRequest(
        val referCode: String
)
