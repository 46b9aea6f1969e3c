/*
 * Holds a basket's minimum order value and moves it through an Android Parcel as a single long
 * field.
 */
package com.prinelio.datasource.remote.model.basket

import android.os.Parcel
import android.os.Parcelable

data class AdditionalInfo(val minimumOrderValue: Long) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(minimumOrderValue)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AdditionalInfo> {
        /**
         * Reads exactly the one long that writeToParcel wrote, so any added field must be written
         * and read in the same order.
         */
        override fun createFromParcel(parcel: Parcel): AdditionalInfo = AdditionalInfo(parcel.readLong())
        override fun newArray(size: Int): Array<AdditionalInfo?> = arrayOfNulls(size)
    }
}
