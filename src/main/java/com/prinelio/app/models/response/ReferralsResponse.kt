/*
 * Holds referredByUUID, which is nullable, so callers must handle an absent value.
 */
package com.prinelio.app.models.response

data class ReferralsResponse(
        val referredByUUID: String?
)
