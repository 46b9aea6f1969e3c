/*
 * Holds restaurant details that travel through a Parcel: three required strings, an optional logo
 * and three payment or promo flags. writeToParcel and the Parcel constructor walk these fields in
 * one fixed order. Strings are written directly and flags are written as ints, so reordering
 * either side corrupts every later field.
 */
package com.prinelio.datasource.remote.model.basket

import android.os.Parcel
import android.os.Parcelable

data class BasketRestaurant(
    val uuid: String,
    val name: String,
    val shortCode: String,
    val logo: String?,
    val onlinePayment: Boolean,
    val codPayment: Boolean = true,
    val acceptPromo: Boolean = true
) : Parcelable {
    /**
     * The !! reads throw if uuid, name or shortCode was written as null, while logo alone may be
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(shortCode)
        parcel.writeString(logo)
        parcel.writeInt(if (onlinePayment) 1 else 0)
        parcel.writeInt(if (codPayment) 1 else 0)
        parcel.writeInt(if (acceptPromo) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BasketRestaurant> {
            override fun createFromParcel(parcel: Parcel): BasketRestaurant {
                return BasketRestaurant(parcel)
            }

            override fun newArray(size: Int): Array<BasketRestaurant?> {
                return arrayOfNulls(size)
            }
        }
    }
}
