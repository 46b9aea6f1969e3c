/*
 * Groups one category's chosen extras and moves them through Android Parcels. writeToParcel writes
 * the two strings, then the extras count, then each extra. The Parcel constructor reads them back
 * in that same order, so the two must change together.
 */
package com.prinelio.app.layers.entities.basket.remote

import android.os.Parcel
import android.os.Parcelable

data class BasketExtraCategories(
    val categoryUUID: String,
    val categoryName: String,
    val extraItems: List<BasketExtraItem>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        categoryUUID = parcel.readString()!!,
        categoryName = parcel.readString()!!,
        extraItems = mutableListOf<BasketExtraItem>().apply {
            // Reads the count written by writeToParcel and rebuilds that many extras; a count of
            // zero yields an empty list. A null string in the parcel throws at the !! assertions.
            repeat(parcel.readInt()) {
                add(BasketExtraItem.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(categoryUUID)
            writeString(categoryName)
            writeInt(extraItems.size)
            extraItems.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketExtraCategories> =
            object : Parcelable.Creator<BasketExtraCategories> {
                override fun createFromParcel(parcel: Parcel): BasketExtraCategories {
                    return BasketExtraCategories(parcel)
                }

                override fun newArray(size: Int): Array<BasketExtraCategories?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
