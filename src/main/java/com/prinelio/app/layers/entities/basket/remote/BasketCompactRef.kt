/*
 * Carries a restaurant UUID and an admin user UUID and makes the pair Parcelable by hand, writing
 * both strings and reading them back in one fixed order.
 */
package com.prinelio.app.layers.entities.basket.remote

import android.os.Parcel
import android.os.Parcelable

data class BasketCompactRef(
    val restaurantUUID: String,
    val adminUserUUID: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The write order must match the read order in createFromParcel, because both fields
            // are strings and swapping them would quietly swap the two IDs.
            writeString(restaurantUUID)
            writeString(adminUserUUID)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketCompactRef> = object : Parcelable.Creator<BasketCompactRef> {
            override fun createFromParcel(source: Parcel): BasketCompactRef {
                with(source) {
                    return BasketCompactRef(
                        restaurantUUID = readString()!!,
                        adminUserUUID = readString()!!
                    )
                }
            }

            override fun newArray(size: Int): Array<BasketCompactRef?> {
                return arrayOfNulls(size)
            }
        }
    }
}
