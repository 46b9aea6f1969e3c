/*
 * Holds a latitude and longitude pair, both defaulting to 0.0, and parcels it as two doubles
 * written and read back in the same order.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcel
import android.os.Parcelable

data class Location(val lat: Double = 0.0, val lon: Double = 0.0) : Parcelable {
    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeDouble(lat)
        out.writeDouble(lon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location {
                // Kotlin evaluates arguments left to right, so the first readDouble fills lat and
                // the second fills lon, matching the order in writeToParcel.
                return Location(parcel.readDouble(), parcel.readDouble())
            }

            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }
    }
}
