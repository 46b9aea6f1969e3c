/*
 * Holds an access token and refresh token pair, both empty by default.
 */
package com.prinelio.app.models

data class AuthenticatedResponse(
    val accessToken: String = "",
    val refreshToken: String = ""
)
