/*
 * Wraps one priced size of an extra as a list row and a Parcel entry. Only uuid, sizeUUID and the
 * nested data are parceled. Selection, owner link and row value are transient, so a restored copy
 * starts without them, and extraItem must be assigned before clearSelection runs.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class ExtraItemSize(
    val uuid: String = "",
    val sizeUUID: String = "",
    val data: ExtraItemSizeData = ExtraItemSizeData()
) : ListItem(), Parcelable {

  @Transient
  var selected: Boolean = false

  @Transient
  lateinit var extraItem: ExtraItem

  @Transient
  var rowValue: Int = -1

  fun clearSelection() {
    selected = false
    extraItem.extraCategory.currentSelectedExtraIndex = -1
  }

  override fun getType(): Int {
    return rowValue
  }

  /**
   * Identity rests on uuid alone, so two sizes with different data but the same uuid compare equal
   * and hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is ExtraItemSize) return false
    return uuid == other.uuid
  }

  override fun hashCode(): Int {
    return uuid.hashCode()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(uuid)
    dest.writeString(sizeUUID)
    data.writeToParcel(dest, flags)
  }

  companion object CREATOR : Parcelable.Creator<ExtraItemSize> {
    override fun createFromParcel(parcel: Parcel): ExtraItemSize {
      return ExtraItemSize(
          parcel.readString()!!,
          parcel.readString()!!,
          ExtraItemSizeData.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<ExtraItemSize?> {
      return arrayOfNulls(size)
    }
  }
}
