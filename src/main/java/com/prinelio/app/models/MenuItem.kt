/*
 * Wraps an item id and its data as a child row, derives availability from the data, and writes the
 * id followed by the data to a Parcel.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class MenuItem(val uuid: String = "", val data: MenuItemData = MenuItemData()) : ListItem(), Parcelable {

    /**
     * Not written to the parcel, so an item rebuilt from a Parcel has no category until one is set
     * again.
     */
    @Transient
    var category: MenuCategory? = null

    val isAvailableForDelivery get(): Boolean = data.availableForDelivery

    /**
     * True when any of the three flags is false; for example, an item available for delivery and
     * in the branch but not now is unavailable.
     */
    val isUnavailable get(): Boolean = !(data.availableForDelivery && data.availableInBranch && data.availableNow)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid); data.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    override fun getType(): Int = ListItem.TYPE_SECTION_CHILD

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuItem> = object : Parcelable.Creator<MenuItem> {
            override fun createFromParcel(parcel: Parcel): MenuItem =
                    MenuItem(parcel.readString()!!, MenuItemData.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int): Array<MenuItem?> = arrayOfNulls(size)
        }
    }
}
