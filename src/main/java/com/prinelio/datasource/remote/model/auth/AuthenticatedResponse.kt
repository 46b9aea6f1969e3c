/*
 * An access and refresh token pair, both defaulting to empty strings.
 */
package com.prinelio.datasource.remote.model.auth

data class AuthenticatedResponse(
    val accessToken: String = "",
    val refreshToken: String = ""
)
