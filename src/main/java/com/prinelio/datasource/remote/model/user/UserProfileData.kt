/*
 * Holds a user's editable profile fields, with a secondary constructor that fills them from a
 * UserInfo.
 */
package com.prinelio.datasource.remote.model.user

import com.prinelio.datasource.local.model.UserInfo

data class UserProfileData(
    val name: String = "",
    val bio: String? = null,
    val gender: String? = null,
    val birthDate: String? = null,
    val avatarPhotoUUID: String? = null,
    val avatar: String? = null
) {
    /**
     * Copies the six matching fields one-to-one from userInfo.
     */
    constructor(userInfo: UserInfo) : this(
        name = userInfo.name,
        bio = userInfo.bio,
        gender = userInfo.gender,
        birthDate = userInfo.birthDate,
        avatarPhotoUUID = userInfo.avatarPhotoUUID,
        avatar = userInfo.avatar
    )
}
