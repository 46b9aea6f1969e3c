/*
 * Holds a basket's minimum order value and makes it Parcelable by hand, writing and reading
 * exactly one Long.
 */
package com.prinelio.app.layers.entities.basket.remote

import android.os.Parcel
import android.os.Parcelable

data class AdditionalInfo(val minimumOrderValue: Long) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(minimumOrderValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalInfo> = object : Parcelable.Creator<AdditionalInfo> {
            // Reads the one Long that writeToParcel wrote; any added field must be read here in
            // the same order.
            override fun createFromParcel(source: Parcel): AdditionalInfo = AdditionalInfo(
                    source.readLong()
            )
            override fun newArray(size: Int): Array<AdditionalInfo?> = arrayOfNulls(size)
        }
    }
}
