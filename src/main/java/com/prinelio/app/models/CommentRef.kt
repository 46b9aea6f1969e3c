/*
 * Carries a commenter's public profile and an item photo UUID through Android Parcels, writing and
 * reading the two fields in the same order.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.datasource.remote.model.user.UserPublicProfile

data class CommentRef(val user: UserPublicProfile, val itemPhotoUUID: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(this.user, flags)
        out.writeString(this.itemPhotoUUID)
    }

    companion object CREATOR : Parcelable.Creator<CommentRef> {
        override fun createFromParcel(parcel: Parcel): CommentRef {
            // Reads in write order, profile then UUID, and the !! assertions throw if either came
            // back null.
            return CommentRef(
                parcel.readParcelable<UserPublicProfile>(CommentRef::class.java.getClassLoader())!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CommentRef?> {
            return arrayOfNulls(size)
        }
    }
}
