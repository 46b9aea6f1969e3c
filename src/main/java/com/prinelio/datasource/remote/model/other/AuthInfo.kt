/*
 * Bundles access and refresh tokens, language, user coordinates held as strings, and company, area
 * and zone identifiers.
 */
package com.prinelio.datasource.remote.model.other

data class AuthInfo(
    val token: String,
    val refreshToken: String,
    val lang: String,
    val userLat: String,
    val userLong: String,
    val userCompany: String,
    val userAreaUUID: String,
    val userZoneUUID: String,
)
