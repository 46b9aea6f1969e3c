/*
 * Parcelable extra item made of a uuid and its ExtraItemData, written and read back by hand in
 * that order.
 */
package com.prinelio.datasource.remote.model.others

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class ExtraItem(val uuid: String = "", val data: ExtraItemData = ExtraItemData()) : Parcelable {
  /**
   * writeToParcel skips this, so an item rebuilt by Creator has it unset, and reading it throws
   * until ExtraItemCategory.itemsSizes assigns it.
   */
  @Transient
  lateinit var extraCategory : ExtraItemCategory

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ExtraItem> = Creator()
  }

  class Creator : Parcelable.Creator<ExtraItem> {
    override fun createFromParcel(parcel: Parcel): ExtraItem {
      // Reads in the order writeToParcel wrote: uuid, then data.
      return ExtraItem(parcel.readString()!!, parcelableCreator<ExtraItemData>().createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<ExtraItem?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(uuid)
    data.writeToParcel(out, flags)
  }
}
