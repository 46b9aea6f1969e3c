/*
 * Moves one basket line (size id, quantity, optional comment and its extras) across Android
 * process or Bundle boundaries as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and CREATOR is what Android calls to rebuild an item.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class OrderItem(
        val comment: String? = null,
        val itemSizeUUID: String = "",
        var quantity: Int = 1,
        val extras: List<ItemExtraCategoryRequest> = emptyList()
) : Parcelable {
    // Extras are stored as a count followed by each entry, with no per-entry null marker
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt(),
            List(parcel.readInt()) { ItemExtraCategoryRequest.CREATOR.createFromParcel(parcel) })

    /**
     * The Parcel constructor reads fields back in exactly this order, so changing one side alone
     * shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comment)
        parcel.writeString(itemSizeUUID)
        parcel.writeInt(quantity)
        parcel.writeInt(extras.size)
        extras.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<OrderItem> {
        override fun createFromParcel(parcel: Parcel): OrderItem = OrderItem(parcel)
        override fun newArray(size: Int): Array<OrderItem?> = arrayOfNulls(size)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0
}
