/*
 * Request body that carries the email address for a password reset.
 */
package com.prinelio.app.models

data class PasswordResetRequestBody(val email: String = "")
