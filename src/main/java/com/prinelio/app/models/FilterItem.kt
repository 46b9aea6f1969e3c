/*
 * A filter entry with label, image resource id, enabled and selected flags and an optional nested
 * sub-item, which it writes into and reads from Android Parcels recursively.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

/**
 * JvmOverloads lets Java callers leave out trailing defaulted arguments.
 */
class FilterItem @JvmOverloads constructor(
    val text: String,
    val imgRes: Int,
    val enabled: Boolean = true,
    val subItem: FilterItem? = null,
    var isSelected: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.text)
        out.writeInt(this.imgRes)
        out.writeInt(if (enabled) 1 else 0)

        // A 0 or 1 marker comes before the sub-item so the reader knows whether a nested
        // FilterItem follows, and a chain of sub-items is written depth first.
        if (subItem == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            subItem.writeToParcel(out, flags)
        }

        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FilterItem> {
        override fun createFromParcel(parcel: Parcel): FilterItem {
            return FilterItem(
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() != 0) true else false,
                if (parcel.readInt() == 0) null else FilterItem.createFromParcel(parcel),
                if (parcel.readInt() != 0) true else false)
        }

        override fun newArray(size: Int): Array<FilterItem?> {
            return arrayOfNulls(size)
        }
    }
}
