/*
 * Holds one extra chosen for a basket item, with its size and price, and moves it through Android
 * Parcels. The Parcel constructor reads fields in exactly the order writeToParcel writes them: two
 * strings, the price as a double, then four strings. Reordering either side alone corrupts every
 * later field.
 */
package com.prinelio.app.layers.entities.basket.remote

import android.os.Parcel
import android.os.Parcelable

data class BasketExtraItem(
    val itemUUID: String,
    val itemName: String,
    val price: Double,
    val itemSizeUUID: String,
    val sizeUUID: String,
    val sizeName: String,
    val basketItemExtraUUID: String
) : Parcelable {
    /**
     * Each !! makes unparceling throw if a string field was written as null.
     */
    constructor(parcel: Parcel) : this(
        itemUUID = parcel.readString()!!,
        itemName = parcel.readString()!!,
        price = parcel.readDouble(),
        itemSizeUUID = parcel.readString()!!,
        sizeUUID = parcel.readString()!!,
        sizeName = parcel.readString()!!,
        basketItemExtraUUID = parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(itemUUID)
            writeString(itemName)
            // The price is written as a raw double with no rounding, so it round-trips unchanged.
            writeDouble(price)
            writeString(itemSizeUUID)
            writeString(sizeUUID)
            writeString(sizeName)
            writeString(basketItemExtraUUID)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketExtraItem> = object : Parcelable.Creator<BasketExtraItem> {
            override fun createFromParcel(parcel: Parcel): BasketExtraItem {
                return BasketExtraItem(parcel)
            }

            override fun newArray(size: Int): Array<BasketExtraItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
