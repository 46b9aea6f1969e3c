/*
 * Represents one basket line as a list row and an Android Parcel. writeToParcel emits the scalar
 * fields, then the extras count and each category, then a 0/1 flag and the error name when one is
 * set. The Parcel constructor mirrors that order exactly. basketItemExtras flattens every
 * category's extras into database entities once, on first access.
 */
package com.prinelio.app.layers.entities.basket.remote

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.app.models.ListItem

data class BasketItem(
    val basketItemUUID: String,
    val itemUUID: String,
    val itemName: String,
    val price: Double,
    val itemSizeUUID: String,
    val sizeUUID: String,
    val sizeName: String,
    val quantity: Int,
    val comment: String?,
    val photoUrl: String?,
    val extras: List<BasketExtraCategories>,
    val error: ItemError?
) : ListItem(), Parcelable {

    constructor(parcel: Parcel) : this(
        basketItemUUID = parcel.readString()!!,
        itemUUID = parcel.readString()!!,
        itemName = parcel.readString()!!,
        price = parcel.readDouble(),
        itemSizeUUID = parcel.readString()!!,
        sizeUUID = parcel.readString()!!,
        sizeName = parcel.readString()!!,
        quantity = parcel.readInt(),
        comment = parcel.readString(),
        photoUrl = parcel.readString(),
        extras = mutableListOf<BasketExtraCategories>().apply {
            repeat(parcel.readInt()) {
                add(BasketExtraCategories.CREATOR.createFromParcel(parcel))
            }
        },
        error = if (parcel.readInt() == 0) {
            null
        } else {
            ItemError.valueOf(parcel.readString()!!)
        }
    )

    /**
     * Reports row type 1 through the ListItem contract.
     */
    override fun getType() = 1

    // Extras of all categories, flattened into database entities
    val basketItemExtras: List<com.prinelio.app.models.database_entities.BasketExtraItem> by lazy {
        // For two categories holding 2 and 3 extras, this collects 5 items in category order
        // before mapping them.
        val items = mutableListOf<BasketExtraItem>()
        extras.forEach {
            items.addAll(it.extraItems)
        }
        items.map { com.prinelio.app.models.database_entities.BasketExtraItem(it) }.toList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(basketItemUUID)
            writeString(itemUUID)
            writeString(itemName)
            writeDouble(price)
            writeString(itemSizeUUID)
            writeString(sizeUUID)
            writeString(sizeName)
            writeInt(quantity)
            // comment and photoUrl may be null. Parcel.writeString accepts null and readString
            // returns it, so these fields need no flag.
            writeString(comment)
            writeString(photoUrl)
            writeInt(extras.size)
            extras.forEach { it.writeToParcel(this, flags) }
            // Writes 1 only when error is non-null; otherwise its name is left out of the parcel.
            writeInt(error?.let { 1 } ?: 0)
            if (error != null) {
                writeString(error.name)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketItem> = object : Parcelable.Creator<BasketItem> {
            override fun createFromParcel(parcel: Parcel): BasketItem {
                return BasketItem(parcel)
            }

            override fun newArray(size: Int): Array<BasketItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
