/*
 * Holds public profile fields parceled by hand: four strings, the followed flag as an int, the
 * social counts, then an optional wallet. Creator reads the same sequence, so any field change
 * must be mirrored on both sides.
 */
package com.prinelio.datasource.remote.model.user

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.datasource.local.model.WalletBean

data class UserPublicProfileData(
        val name: String = "",
        val avatar: String? = null,
        val bio: String? = null,
        val gender: String? = null,
        val followed: Boolean = false,
        val socialCounts: SocialCounts = SocialCounts(),
        val wallet: WalletBean? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(name)
            writeString(avatar)
            writeString(bio)
            writeString(gender)
            // Stored as 1 or 0; the reader treats any non-zero value as true.
            writeInt(if (followed) 1 else 0)
            socialCounts.writeToParcel(out, flags)
            // A 0 or 1 marker comes before the wallet so the reader knows whether wallet data
            // follows.
            if (wallet == null) {
                writeInt(0)
            } else {
                writeInt(1)
                wallet.writeToParcel(out, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<UserPublicProfileData> {
        override fun createFromParcel(source: Parcel) = UserPublicProfileData(
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                SocialCounts.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else WalletBean.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<UserPublicProfileData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPublicProfileData> = Creator()
    }
}
