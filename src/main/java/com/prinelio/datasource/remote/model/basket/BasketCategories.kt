/*
 * Groups a category's basket items under its UUID and name as a list item of type 0. It parcels
 * the items with a count prefix so the reader knows how many nested BasketItem records to pull
 * from the stream.
 */
package com.prinelio.datasource.remote.model.basket

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.datasource.remote.model.others.ListItem

data class BasketCategories(
    val categoryUUID: String,
    val name: String,
    val items: List<BasketItem>
) : ListItem(), Parcelable {

    override fun getType(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryUUID)
        parcel.writeString(name)
        // The size goes before the items so createFromParcel can loop that many times. An empty
        // list writes only 0 and no item records.
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BasketCategories> {
        override fun createFromParcel(parcel: Parcel): BasketCategories {
            val category = parcel.readString()!!
            val name = parcel.readString()!!
            val itemSize = parcel.readInt()
            val items = mutableListOf<BasketItem>()
            for (i in 0 until itemSize) {
                items.add(BasketItem.CREATOR.createFromParcel(parcel))
            }
            return BasketCategories(category, name, items)
        }

        override fun newArray(size: Int): Array<BasketCategories?> {
            return arrayOfNulls(size)
        }
    }
}
