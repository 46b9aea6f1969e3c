/*
 * Holds two strings, at and by, and writes them to a Parcel in that order, with the Parcel
 * constructor reading them back in the same order.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class Signature(
    val at: String = "",
    val by: String = ""
): Parcelable {
    /**
     * Both reads use !!, so a null string in the parcel throws here; the empty-string defaults
     * apply only to the primary constructor.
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

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Signature> {
            override fun createFromParcel(parcel: Parcel): Signature {
                return Signature(parcel)
            }

            override fun newArray(size: Int): Array<Signature?> {
                return arrayOfNulls(size)
            }
        }
    }
}
