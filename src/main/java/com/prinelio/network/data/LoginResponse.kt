/*
 * Groups the refreshToken, accessToken and device strings, all non-null and read-only.
 */
package com.prinelio.network.data

data class LoginResponse(
    val refreshToken: String,
    val accessToken: String,
    val device: String
)
