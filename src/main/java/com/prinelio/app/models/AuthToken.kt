/*
 * Carries a single token string, which is empty by default.
 */
package com.prinelio.app.models

data class AuthToken(
    val token: String = ""
)
