/*
 * Describes a discount by an Interval, a photo URL and text. It is parceled in that order: the
 * interval through its own writeToParcel, then the two strings.
 */
package com.prinelio.app.models

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

data class RestaurantDiscount(
    val interval: Interval,
    val photoUrl: String,
    val text: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        interval.writeToParcel(parcel, flags)
        writeString(photoUrl)
        writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<RestaurantDiscount> {

        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // The Interval creator is obtained through kotlinx.parcelize's parcelableCreator. On
            // read, the !! makes photoUrl and text required non-null.
            val interval = parcelableCreator<Interval>().createFromParcel(parcel)
            val photoUrl = readString()!!
            val text = readString()!!
            RestaurantDiscount(interval, photoUrl, text)
        }

        override fun newArray(size: Int) = arrayOfNulls<RestaurantDiscount>(size)

    }
}
