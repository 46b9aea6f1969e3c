/*
 * Holds eight integer counters, each defaulting to zero, and carries them through an Android
 * Parcel. writeToParcel and the Parcel constructor must agree on field order, and CREATOR is what
 * the platform calls to rebuild single instances or arrays.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class SocialCounts(
    val yumCount: Int = 0,
    val reviewCount: Int = 0,
    val followedCount: Int = 0,
    val likeCount: Int = 0,
    val followerCount: Int = 0,
    val favoriteCount: Int = 0,
    val photoCount: Int = 0,
    val pointCount: Int = 0
) : Parcelable {
    /**
     * Reads the values by position in declaration order, so reordering here or in writeToParcel
     * would silently swap counts rather than fail.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(yumCount)
        parcel.writeInt(reviewCount)
        parcel.writeInt(followedCount)
        parcel.writeInt(likeCount)
        parcel.writeInt(followerCount)
        parcel.writeInt(favoriteCount)
        parcel.writeInt(photoCount)
        parcel.writeInt(pointCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SocialCounts> {
        override fun createFromParcel(parcel: Parcel): SocialCounts {
            return SocialCounts(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<SocialCounts?> {
            return arrayOfNulls(size)
        }
    }
}
