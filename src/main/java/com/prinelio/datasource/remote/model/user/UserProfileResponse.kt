/*
 * Maps a profile response into local models: toUserInfo flattens the uuid, nested profile fields
 * and order data into a UserInfo, which toUserData and toUserPublicProfile then wrap.
 */
package com.prinelio.datasource.remote.model.user

import com.prinelio.datasource.local.model.UserInfo

data class UserProfileResponse(
    val uuid: String,
    val data: UserProfileResponseData = UserProfileResponseData()
) {
    /**
     * Missing profile fields become empty strings, id is always 0L, and the wallet is attached
     * afterwards via withWallet.
     */
    private fun toUserInfo(): UserInfo = UserInfo(
        id = 0L,
        uuid = this.uuid,
        name = this.data.profile?.name ?: "",
        email = this.data.email,
        bio = this.data.profile?.bio ?: "",
        gender = this.data.profile?.gender ?: "",
        birthDate = this.data.profile?.birthDate ?: "",
        avatarPhotoUUID = this.data.profile?.avatarPhotoUUID ?: "",
        avatar = this.data.profile?.avatar ?: "",
        hasDraft = this.data.hasDraft,
        totalOrderCount = this.data.totalOrderCount,
        canceledOrderCount = this.data.canceledOrderCount,
        rejectedOrderCount = this.data.rejectedOrderCount,
        firstOrder = this.data.firstOrder,
        referredBy = this.data.referredBy,
        segments = this.data.segments
    ).apply {
        // The qualified this is needed because a plain this inside apply refers to the new
        // UserInfo.
        withWallet(this@UserProfileResponse.data.wallet)
    }

    fun toUserData(): UserData {
        val userInfo = this.toUserInfo()
        return UserData(userInfo, this.data.addresses)
    }

    fun toUserPublicProfile(): UserPublicProfile = UserPublicProfile(this.toUserInfo())
}
