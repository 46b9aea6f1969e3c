/*
 * Holds two strings, at and by, each empty unless given, and passes through an Android Parcel as
 * those two strings in that order.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcel
import android.os.Parcelable

data class Signature(
    val at: String = "",
    val by: String = ""
) : Parcelable {
    /**
     * Reads at then by in write order; the !! throws if either was stored as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(at)
        parcel.writeString(by)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Signature> {
        override fun createFromParcel(parcel: Parcel): Signature {
            return Signature(parcel)
        }

        override fun newArray(size: Int): Array<Signature?> {
            return arrayOfNulls(size)
        }
    }

}
