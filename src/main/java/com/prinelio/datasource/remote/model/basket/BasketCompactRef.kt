/*
 * Holds the restaurant and admin user UUIDs for a basket. It parcels them as two strings, which
 * CREATOR reads back in the same order.
 */
package com.prinelio.datasource.remote.model.basket

import android.os.Parcel
import android.os.Parcelable

data class BasketCompactRef(
    val restaurantUUID: String,
    val adminUserUUID: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(restaurantUUID)
        parcel.writeString(adminUserUUID)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BasketCompactRef> {
        /**
         * Both reads use !!, so restoring a parcel where either string was written as null throws.
         */
        override fun createFromParcel(parcel: Parcel): BasketCompactRef = BasketCompactRef(
                restaurantUUID = parcel.readString()!!,
                adminUserUUID = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<BasketCompactRef?> {
            return arrayOfNulls(size)
        }
    }
}
