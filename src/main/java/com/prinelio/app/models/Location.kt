/*
 * Pairs a latitude and longitude and writes them to a Parcel as two doubles.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class Location(val lat: Double = 0.0, val lon: Double = 0.0) : Parcelable {

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeDouble(lat);
        p.writeDouble(lon)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            // Left-to-right argument evaluation reads lat before lon, matching the write order.
            override fun createFromParcel(p: Parcel): Location = Location(p.readDouble(), p.readDouble())
            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }
    }
}
