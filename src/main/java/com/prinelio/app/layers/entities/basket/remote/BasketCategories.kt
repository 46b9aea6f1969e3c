/*
 * Groups basket items under a category uuid and name, serves as a list row of type 0, and parcels
 * the items as a count followed by each item's fields.
 */
package com.prinelio.app.layers.entities.basket.remote

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.app.models.ListItem

data class BasketCategories(
        val categoryUUID: String,
        val name: String,
        val items: List<BasketItem>
) : ListItem(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categoryUUID)
        dest.writeString(name)
        // The count goes first so the reader knows how many items to read; an empty list writes
        // just 0.
        dest.writeInt(items.size)
        items.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    override val type: Int
        get() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketCategories> = object : Parcelable.Creator<BasketCategories> {
            override fun createFromParcel(source: Parcel): BasketCategories = BasketCategories(
                    source.readString()!!,
                    source.readString()!!,
                    ArrayList<BasketItem>().apply {
                        // Reads the count, then that many items in order; for a count of 3 it
                        // calls BasketItem.CREATOR three times.
                        repeat(source.readInt()) {
                            add(BasketItem.CREATOR.createFromParcel(source))
                        }
                    }
            )
            override fun newArray(size: Int): Array<BasketCategories?> = arrayOfNulls(size)
        }
    }
}
