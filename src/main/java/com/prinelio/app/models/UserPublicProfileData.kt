/*
 * Holds the public profile of a user and lets it travel through Android Parcels, for example
 * between screens. writeToParcel flattens each field in a fixed order, and the CREATOR companion
 * rebuilds the object by reading that same order back. The nested social counts and wallet are
 * written and read by their own parcel code.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

import com.prinelio.app.models.bean.WalletBean

data class UserPublicProfileData(
    val name: String = "",
    val avatar: String? = null,
    val bio: String? = null,
    val gender: String? = null,
    val followed: Boolean = false,
    val socialCounts: SocialCounts = SocialCounts(),
    val wallet: WalletBean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeString(avatar)
            writeString(bio)
            writeString(gender)
            // The followed flag is stored as 1 or 0, and createFromParcel treats any nonzero int
            // as true.
            writeInt(if (followed) 1 else 0)
            socialCounts.writeToParcel(this, flags)
            // A leading 0 or 1 marks whether wallet data follows, so the reader knows whether to
            // parse a wallet or leave it null.
            if (wallet == null) {
                writeInt(0)
            } else {
                writeInt(1)
                wallet.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserPublicProfileData> {
        override fun createFromParcel(parcel: Parcel): UserPublicProfileData {
            return UserPublicProfileData(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                SocialCounts.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else WalletBean.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UserPublicProfileData?> {
            return arrayOfNulls(size)
        }
    }
}
