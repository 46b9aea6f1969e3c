/*
 * Pairs public profile data with a uuid and parcels them with the data first and the uuid second,
 * the order Creator reads them back in. It can be built from a stored UserInfo, and follow()
 * returns a toggled copy instead of changing this one.
 */
package com.prinelio.datasource.remote.model.user

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.datasource.local.model.UserInfo
import com.prinelio.datasource.local.model.WalletBean

data class UserPublicProfile(
        val data: UserPublicProfileData = UserPublicProfileData(),
        val uuid: String = ""
) : Parcelable {
        /**
         * Maps the UserInfo counts into SocialCounts by position and always sets followed to
         * false; userInfo.wallet.target must hold a WalletBean for the cast to succeed.
         */
        constructor(
                userInfo: UserInfo
        ) : this(
                data = UserPublicProfileData(userInfo.name, userInfo.avatar, userInfo.bio,
                        userInfo.gender, false,
                        SocialCounts(userInfo.yumCount, userInfo.reviewCount,
                                userInfo.followedCount, userInfo.likeCount, userInfo.followerCount,
                                userInfo.favoriteCount, userInfo.photoCount, userInfo.pointCount),
                        userInfo.wallet.target as WalletBean),
                uuid = userInfo.uuid)


        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.apply {
                        // The data's own writer runs first so its fields precede the uuid, which
                        // Creator depends on.
                        data.writeToParcel(out, flags)
                        writeString(uuid)
                }
        }

        /**
         * Moves followerCount against the old state: followed with 10 followers becomes unfollowed
         * with 9, and unfollowed with 10 becomes followed with 11.
         */
        fun follow() : UserPublicProfile = copy(
                data = this.data.copy(
                        followed = !data.followed,
                        socialCounts = data.socialCounts.copy(
                                followerCount = if (data.followed) data.socialCounts.followerCount - 1
                                else data.socialCounts.followerCount + 1)))

        class Creator : Parcelable.Creator<UserPublicProfile> {
                // The uuid is read after the data block, and !! throws if it reads back as null.
                override fun createFromParcel(source: Parcel) = UserPublicProfile(
                        UserPublicProfileData.CREATOR.createFromParcel(source),
                        source.readString()!!
                )

                override fun newArray(size: Int): Array<UserPublicProfile?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<UserPublicProfile> = Creator()
        }

}
