/*
 * Converts a profile response, a uuid plus nested data, into the local UserInfo entity and then
 * into either UserData or a UserPublicProfile. Both public conversions go through the private
 * toUserInfo, so each call builds a fresh UserInfo and attaches the wallet again.
 */
package com.prinelio.app.models

import com.prinelio.app.models.database_entities.UserInfo

data class UserProfileResponse(
    val uuid: String,
    val data: UserProfileResponseData = UserProfileResponseData()
) {
    /**
     * Copies the response fields into a new UserInfo. When profile is null, or one of its text
     * fields is null, that field becomes an empty string. Email, counts, draft flag, first order,
     * referrer and segments come straight from data.
     */
    private fun toUserInfo(): UserInfo {
        val email = data.email
        val profile = data.profile
        val name = profile?.name ?: ""
        val bio = profile?.bio ?: ""
        val gender = profile?.gender ?: ""
        val birthDate = profile?.birthDate ?: ""
        val avatarPhotoUUID = profile?.avatarPhotoUUID ?: ""
        val avatar = profile?.avatar ?: ""

        val hasDraft = data.hasDraft
        val totalOrderCount = data.totalOrderCount
        val canceledOrderCount = data.canceledOrderCount
        val rejectedOrderCount = data.rejectedOrderCount
        val firstOrder = data.firstOrder
        val referredBy = data.referredBy
        val segments = data.segments

        val userInfo = UserInfo(
            id = 0,
            uuid = uuid,
            email = email,
            name = name,
            bio = bio,
            gender = gender,
            birthDate = birthDate,
            avatarPhotoUUID = avatarPhotoUUID,
            avatar = avatar,
            totalOrderCount = totalOrderCount,
            canceledOrderCount = canceledOrderCount,
            rejectedOrderCount = rejectedOrderCount,
            hasDraft = hasDraft,
            firstOrder = firstOrder,
            referredBy = referredBy,
            segments = segments
        )

        // The wallet is not a constructor argument, so it is attached after construction and
        // before the entity is returned.
        userInfo.updateWallet(data.wallet)

        return userInfo
    }

    /**
     * Pairs the converted UserInfo with the addresses from the response, which UserInfo itself
     * does not hold.
     */
    fun toUserData(): UserData{
        val userInfo = toUserInfo()
        return UserData(
            userInfo = userInfo,
            addresses = data.addresses
        )
    }

    /**
     * Only the fields that the UserInfo-based constructor reads carry over into the public
     * profile.
     */
    fun toUserPublicProfile(): UserPublicProfile = UserPublicProfile(toUserInfo())
}
