/*
 * Carries eight integer social counters, each defaulting to 0, and makes them Parcelable through a
 * hand-written writeToParcel and a Creator exposed as the static CREATOR field.
 */
package com.prinelio.datasource.remote.model.user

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
    val pointCount: Int = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the counts in declaration order, and createFromParcel reads them back by position, so
     * any added, removed or reordered field must change both methods together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(yumCount)
        out.writeInt(reviewCount)
        out.writeInt(followedCount)
        out.writeInt(likeCount)
        out.writeInt(followerCount)
        out.writeInt(favoriteCount)
        out.writeInt(photoCount)
        out.writeInt(pointCount)
    }

    class Creator : Parcelable.Creator<SocialCounts> {
        override fun createFromParcel(parcel: Parcel): SocialCounts =
            SocialCounts(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )

        override fun newArray(size: Int): Array<SocialCounts?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialCounts> = Creator()
    }
}
