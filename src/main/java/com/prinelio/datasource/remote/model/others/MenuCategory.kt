/*
 * Pairs a uuid with its MenuCategoryData as a list entry of type 0, while MenuItem reports type 1.
 * It parcels the uuid first and then has the nested data append its own fields to the same parcel.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcel
import android.os.Parcelable

data class MenuCategory(val uuid: String = "", val data: MenuCategoryData = MenuCategoryData()) :
  ListItem(), Parcelable {
  /**
   * Returns 0 here and 1 in MenuItem, which tells the two kinds of list entry apart.
   */
  override fun getType(): Int {
    return 0
  }

  override fun writeToParcel(
    out: Parcel,
    flags: Int
  ) {
    out.writeString(uuid)
    data.writeToParcel(out, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MenuCategory> =
      object : Parcelable.Creator<MenuCategory> {
        override fun createFromParcel(parcel: Parcel): MenuCategory {
          // The uuid is read first and MenuCategoryData's creator then reads the fields that
          // follow it, so this order must match writeToParcel.
          return MenuCategory(parcel.readString()!!, MenuCategoryData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MenuCategory?> {
          return arrayOfNulls(size)
        }
      }
  }
}
