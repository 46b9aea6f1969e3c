/*
 * Pairs a uuid with its MenuItemData as a list entry of type 1, and parcels the uuid followed by
 * the data's own fields. It also combines the data's flags into availability checks and keeps a
 * back-reference to its category, which is never parcelled.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcel
import android.os.Parcelable

data class MenuItem(val uuid: String = "", val data: MenuItemData = MenuItemData()) : ListItem(),
  Parcelable {
  override fun getType(): Int {
    return 1
  }

  /**
   * writeToParcel does not write this field, so an item rebuilt from a parcel has a null category
   * until it is set again.
   */
  @Transient var category: MenuCategory? = null

  /**
   * True if any of the three flags is false; for example, an item that is deliverable and in the
   * branch but not available now still counts as unavailable.
   */
  val isUnavailable: Boolean
    get() = !data.availableForDelivery || !data.availableInBranch || !data.availableNow

  val isAvailableForDelivery: Boolean get() = data.availableForDelivery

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
    val CREATOR: Parcelable.Creator<MenuItem> =
      object : Parcelable.Creator<MenuItem> {
        override fun createFromParcel(parcel: Parcel): MenuItem {
          // Reads the uuid first and then lets MenuItemData's creator read the rest, mirroring
          // writeToParcel.
          return MenuItem(parcel.readString()!!, MenuItemData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MenuItem?> {
          return arrayOfNulls(size)
        }
      }
  }
}
