/*
 * Wraps a scanned menu's uuid and its ScannedMenuData. It parcels the uuid first, then hands the
 * data to ScannedMenuData's own writeToParcel and CREATOR.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class ScannedMenu(
        val uuid: String = "",
        val data: ScannedMenuData = ScannedMenuData()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScannedMenu> = object : Parcelable.Creator<ScannedMenu> {
            // The uuid must be read before the data to match writeToParcel; the !! throws if a
            // null string was read.
            override fun createFromParcel(source: Parcel): ScannedMenu = ScannedMenu(source.readString()!!,
                    ScannedMenuData.CREATOR.createFromParcel(source))

            override fun newArray(size: Int): Array<ScannedMenu?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        data.writeToParcel(out, flags)
    }
}
