/*
 * Holds a branch's Ramadan ordering flags and its iftar time as a string, and supports parcelling.
 * The two flags are written as 1 or 0 ints followed by the time, and the constructor reads them
 * back in that order. A null iftarTime in the parcel makes the !! read throw.
 */
package com.prinelio.datasource.remote.model.basket

import android.os.Parcel
import android.os.Parcelable

data class BranchRamadanSettings(
    val orderNowEnabled: Boolean,
    val orderIftarEnabled: Boolean,
    val iftarTime: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (orderNowEnabled) 1 else 0)
        parcel.writeInt(if (orderIftarEnabled) 1 else 0)
        parcel.writeString(iftarTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BranchRamadanSettings> {
            override fun createFromParcel(parcel: Parcel): BranchRamadanSettings {
                return BranchRamadanSettings(parcel)
            }

            override fun newArray(size: Int): Array<BranchRamadanSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
