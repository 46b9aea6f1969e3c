/*
 * Holds a photo's uuid and url and moves them through a Parcel as two strings, written and read in
 * the same order.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class RestaurantPhoto(
    val uuid: String = "",
    val url: String = ""
) : Parcelable {
    /**
     * Both strings must be non-null; a null read throws through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantPhoto> {
        override fun createFromParcel(parcel: Parcel): RestaurantPhoto {
            return RestaurantPhoto(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantPhoto?> {
            return arrayOfNulls(size)
        }
    }
}
