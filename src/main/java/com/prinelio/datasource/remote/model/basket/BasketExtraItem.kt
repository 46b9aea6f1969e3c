/*
 * Describes one selected extra with its size and price, and flattens it to a Parcel as six strings
 * and one double in declaration order; createFromParcel reads the same sequence back.
 */
package com.prinelio.datasource.remote.model.basket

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
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BasketExtraItem> {

            override fun createFromParcel(source: Parcel): BasketExtraItem {
                // Each string is asserted non-null with !!, so a Parcel holding null in any of
                // these slots throws NullPointerException here.
                return BasketExtraItem(
                    source.readString()!!,
                    source.readString()!!,
                    source.readDouble(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<BasketExtraItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    /**
     * The field order here is the contract with createFromParcel; reordering only one side breaks
     * decoding.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(itemUUID)
        out.writeString(itemName)
        out.writeDouble(price)
        out.writeString(itemSizeUUID)
        out.writeString(sizeUUID)
        out.writeString(sizeName)
        out.writeString(basketItemExtraUUID)
    }

}
