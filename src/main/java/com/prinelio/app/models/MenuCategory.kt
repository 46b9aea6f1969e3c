/*
 * Pairs a category id with its data, serves as a section header row, and writes both into one
 * parcel stream.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class MenuCategory(val uuid: String = "", val data: MenuCategoryData = MenuCategoryData()) : ListItem(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid); data.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    override fun getType(): Int = ListItem.TYPE_SECTION_HEADER

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuCategory> = object : Parcelable.Creator<MenuCategory> {
            // The uuid is read first, then the nested data reads the bytes that follow from the
            // same parcel, mirroring writeToParcel.
            override fun createFromParcel(parcel: Parcel): MenuCategory =
                    MenuCategory(parcel.readString()!!, MenuCategoryData.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int): Array<MenuCategory?> = arrayOfNulls(size)
        }
    }
}
