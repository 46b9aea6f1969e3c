/*
 * A token pair plus a device string, where every field is required and none has a default.
 */
package com.prinelio.datasource.remote.model.auth

data class LoginResponse(
  val refreshToken: String,
  val accessToken: String,
  val device: String
)
