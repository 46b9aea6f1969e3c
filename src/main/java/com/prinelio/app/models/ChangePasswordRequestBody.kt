/*
 * Sends the current password together with the new one; both required.
 */
package com.prinelio.app.models

data class ChangePasswordRequestBody(
    val password: String,
    val newPassword: String
)
