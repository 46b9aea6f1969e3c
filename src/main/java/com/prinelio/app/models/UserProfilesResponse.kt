/*
 * Carries one page of follow entries with the page number and a count.
 */
package com.prinelio.app.models

data class UserProfilesResponse(
    val count: Int,
    val page: Int,
    val data: List<UserFollow>
)
