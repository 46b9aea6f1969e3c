/*
 * Holds a scanned menu's name and its list of image URLs. They are written to a Parcel as a string
 * followed by a string list and read back in that order.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class ScannedMenuData(
        val name: String = "",
        val imageUrls: List<String> = emptyList()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScannedMenuData> = object : Parcelable.Creator<ScannedMenuData> {
            // createStringArrayList reads back what writeStringList wrote; the !! throws if it
            // returns null.
            override fun createFromParcel(source: Parcel): ScannedMenuData = ScannedMenuData(source.readString()!!,
                    source.createStringArrayList()!!)

            override fun newArray(size: Int): Array<ScannedMenuData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeStringList(imageUrls)
    }
}
