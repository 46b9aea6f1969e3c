/*
 * Holds a single token string, which is empty by default.
 */
package com.prinelio.datasource.remote.model.auth

data class AuthToken(
    val token: String = ""
)
