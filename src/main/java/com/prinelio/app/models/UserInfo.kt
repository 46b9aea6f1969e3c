/*
 * Holds a user's identifier, name and avatar, each defaulting to empty.
 */
package com.prinelio.app.models

data class UserInfo(
    val userUUID: String? = "",
    val userName: String? = "",
    val userAvatar: String? = ""
)
