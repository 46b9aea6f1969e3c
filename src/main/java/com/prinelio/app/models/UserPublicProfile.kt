/*
 * Parcelable view of another user's public profile: display fields, social counts, wallet and a
 * follow flag. It can be built from a local UserInfo, and follow() returns an updated copy. For
 * parceling, the nested data is written first and the uuid second, and CREATOR reads them back in
 * that same order.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

import com.prinelio.app.models.bean.WalletBean
import com.prinelio.app.models.database_entities.UserInfo

data class UserPublicProfile(
    val data: UserPublicProfileData = UserPublicProfileData(),
    val uuid: String = ""
): Parcelable{

    /**
     * The follow flag always starts false here. The cast requires the wallet target to be a
     * non-null WalletBean, otherwise construction fails.
     */
    constructor(
        userInfo: UserInfo
    ) : this(
        data = UserPublicProfileData(
            name = userInfo.name,
            avatar = userInfo.avatar,
            bio = userInfo.bio,
            gender = userInfo.gender,
            followed = false,
            socialCounts = SocialCounts(
                yumCount = userInfo.yumCount,
                reviewCount = userInfo.reviewCount,
                followedCount = userInfo.followedCount,
                likeCount = userInfo.likeCount,
                followerCount = userInfo.followerCount,
                favoriteCount = userInfo.favoriteCount,
                photoCount = userInfo.photoCount,
                pointCount = userInfo.pointCount
            ),
            wallet = userInfo.wallet.target as WalletBean
        ),
        uuid = userInfo.uuid
    )

    /**
     * Toggles followed and shifts followerCount to match, returning a new copy and leaving this
     * one unchanged. With followed false and 10 followers, it gives followed true and 11; calling
     * it again on that result gives false and 10.
     */
    fun follow(): UserPublicProfile {
        val followerCount = if(data.followed) data.socialCounts.followerCount - 1 else data.socialCounts.followerCount +1
        return copy(
            data = data.copy(
                followed = !data.followed,
                socialCounts = data.socialCounts.copy(
                    followerCount = followerCount
                )
            )
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel: the data fields first, then uuid.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeString(uuid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPublicProfile> = object : Parcelable.Creator<UserPublicProfile> {
            // Reads the nested data with its own CREATOR, which consumes exactly what
            // data.writeToParcel wrote, and then reads the uuid string.
            override fun createFromParcel(parcel: Parcel): UserPublicProfile {
                return UserPublicProfile(
                    UserPublicProfileData.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<UserPublicProfile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
