/*
 * Holds one category of chosen extras and makes it Parcelable. writeToParcel writes the two
 * strings, then the item count, then each BasketExtraItem through its own writeToParcel. The
 * creator reads everything back in that same order.
 */
package com.prinelio.datasource.remote.model.basket

import android.os.Parcel
import android.os.Parcelable

data class BasketExtraCategories(
    val categoryUUID: String,
    val categoryName: String,
    val extraItems: List<BasketExtraItem>
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BasketExtraCategories> {

            override fun createFromParcel(source: Parcel): BasketExtraCategories {
                return BasketExtraCategories(
                    source.readString()!!,
                    source.readString()!!,
                    ArrayList<BasketExtraItem>().apply {
                        // Reads the count written by writeToParcel and rebuilds that many items;
                        // reads must follow the write order exactly or every later field is
                        // misaligned.
                        repeat(source.readInt()) {
                            add(BasketExtraItem.CREATOR.createFromParcel(source))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<BasketExtraCategories?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(categoryUUID)
        out.writeString(categoryName)
        out.writeInt(extraItems.size)
        extraItems.forEach {
            it.writeToParcel(out, flags)
        }
    }

}
