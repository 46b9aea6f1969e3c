/*
 * Wraps a menu's uuid and its RestaurantMenuData as a Parcelable: the uuid string is written
 * first, then the data's own parcel form, and both are read back in the same order.
 */
package com.prinelio.datasource.remote.model.restaurant

import android.os.Parcel
import android.os.Parcelable

data class RestaurantMenu(
        val uuid: String = "",
        val data: RestaurantMenuData = RestaurantMenuData()
): Parcelable {

    companion object CREATOR : Parcelable.Creator<RestaurantMenu> {
        override fun createFromParcel(parcel: Parcel): RestaurantMenu {
            // A null uuid in the parcel throws on the !! even though the constructor defaults it
            // to an empty string.
            return RestaurantMenu(
                    parcel.readString()!!,
                    RestaurantMenuData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<RestaurantMenu?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
