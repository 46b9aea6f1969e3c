/*
 * Pairs a menu uuid with its RestaurantMenuData and moves both through an Android Parcel. The uuid
 * string is written first, then the nested data writes its own fields into the same parcel, so
 * reading must follow that exact order.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class RestaurantMenu(
    val uuid: String = "",
    val data: RestaurantMenuData = RestaurantMenuData()
) : Parcelable {
    /**
     * Reads in write order. A null uuid throws via !!, and the nested data is read directly with
     * no presence flag before it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        RestaurantMenuData.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookups
     * expect.
     */
    companion object CREATOR : Parcelable.Creator<RestaurantMenu> {
        override fun createFromParcel(parcel: Parcel): RestaurantMenu {
            return RestaurantMenu(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantMenu?> {
            return arrayOfNulls(size)
        }
    }
}
