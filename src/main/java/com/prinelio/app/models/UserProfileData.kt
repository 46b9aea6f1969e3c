/*
 * Holds editable profile fields, with a secondary constructor that fills them from the database
 * UserInfo entity.
 */
package com.prinelio.app.models

data class UserProfileData(
    val name: String = "",
    val bio: String? = null,
    val gender: String? = null,
    val birthDate: String? = null,
    val avatarPhotoUUID: String? = null,
    val avatar: String? = null
) {
    /**
     * Copies each field by position.
     */
    constructor(userInfo: com.prinelio.app.models.database_entities.UserInfo) : this(userInfo.name, userInfo.bio, userInfo.gender, userInfo.birthDate, userInfo.avatarPhotoUUID, userInfo.avatar)
}
