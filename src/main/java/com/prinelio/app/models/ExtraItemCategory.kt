/*
 * A parcelable category of extras that also serves as a list row of type 0. It writes the uuid,
 * the data and the expanded flag in order, with the flag stored as 1 or 0. Its getters flatten
 * every item's sizes into one list; itemsSizes also sets each item's and size's back-links, so it
 * must run before those links are read.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class ExtraItemCategory(
    val uuid: String = "",
    val data: ExtraItemCategoryData = ExtraItemCategoryData(),
    var isExpanded: Boolean = true
) : ListItem(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        data.writeToParcel(parcel, flags)
        parcel.writeInt(if (isExpanded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtraItemCategory> {
        override fun createFromParcel(parcel: Parcel): ExtraItemCategory {
            return ExtraItemCategory(
                parcel.readString()!!,
                ExtraItemCategoryData.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ExtraItemCategory?> {
            return arrayOfNulls(size)
        }
    }

    override fun getType(): Int = 0

    /**
     * Not written to the parcel, so reading it before it is assigned throws.
     */
    @Transient
    lateinit var sizeUUID: String

    /**
     * Example: two items with sizes [a] and [b, c] give [a, b, c].
     */
    val itemSizeUUIDs: List<String>
        get() = data.items.flatMap { (_, data) -> data.sizes.map { it.sizeUUID } }

    val itemsSizes: List<ExtraItemSize>
        get() =
            data.items.flatMap {
                it.extraCategory = this
                it.data.sizes.map { size ->
                    size.extraItem = it
                    size
                }
            }

    /*
    Incase of selecting one extra of a category that would be the selected extra index
     */
    @Transient
    var currentSelectedExtraIndex: Int = -1

}
