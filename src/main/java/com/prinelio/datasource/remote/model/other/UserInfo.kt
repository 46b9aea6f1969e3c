/*
 * Nullable user identifier, name and avatar, each defaulting to empty.
 */
package com.prinelio.datasource.remote.model.other

data class UserInfo(
    val userUUID: String? = "",
    val userName: String? = "",
    val userAvatar: String? = "")
