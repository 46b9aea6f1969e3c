/*
 * Holds a category's name, description, type, extras and selection limits, and parcels them field
 * by field. Items are written as a count followed by each item inline. createFromParcel reads that
 * count and rebuilds that many items before reading the trailing flag and limits.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class ExtraItemCategoryData(
    val name: String = "",
    val description: String? = "",
    val categoryType: String = "",
    val items: List<ExtraItem> = emptyList(),
    val sizeRestricted: Boolean = false,
    val minimumAllowedExtra: Int = 0,
    val maximumAllowedExtra: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(categoryType)
        // The count tells the reader how many items to rebuild, since nothing else marks where the
        // list ends.
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (sizeRestricted) 1 else 0)
        parcel.writeInt(minimumAllowedExtra)
        parcel.writeInt(maximumAllowedExtra)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when exactly one extra must be picked: min 1 and max 1 gives true, while min 0 and
     * max 1 gives false.
     */
    fun isSingleChoice(): Boolean = minimumAllowedExtra == 1 && maximumAllowedExtra == 1

    companion object CREATOR : Parcelable.Creator<ExtraItemCategoryData> {
        override fun createFromParcel(parcel: Parcel): ExtraItemCategoryData {
            return ExtraItemCategoryData(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                ArrayList<ExtraItem>().apply {
                    val length = parcel.readInt()
                    repeat(length) {
                        add(ExtraItem.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ExtraItemCategoryData?> {
            return arrayOfNulls(size)
        }
    }

}
