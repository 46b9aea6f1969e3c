/*
 * Parcelable category of extra items, also a ListItem of type 0. The back-links between items,
 * sizes and category are not parcelled and exist only once itemsSizes has been read.
 */
package com.prinelio.datasource.remote.model.others

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class ExtraItemCategory(val uuid: String = "", val data: ExtraItemCategoryData = ExtraItemCategoryData()) : ListItem(), Parcelable {
  /**
   * Not written to the parcel, so a rebuilt category has it unset and reading it throws.
   */
  @Transient lateinit var sizeUUID: String
  /**
   * Each read rebuilds the list and resets the back-links. For example, items with two and one
   * sizes yield three entries.
   */
  val itemsSizes: List<ExtraItemSize>
    get() {
      val sizes = mutableListOf<ExtraItemSize>()
      data.items.forEach {item ->
        item.extraCategory = this
        item.data.sizes.forEach {size ->
          size.extraItem = item
          sizes.add(size)
        }
      }
      return sizes
    }
  /**
   * Flattens sizes in the same order as itemsSizes but sets no back-links.
   */
  val itemSizeUUIDs: List<String>
    get() = data.items.flatMap {it.data.sizes}.map {it.sizeUUID}

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ExtraItemCategory> = Creator()
  }

  class Creator : Parcelable.Creator<ExtraItemCategory> {
    override fun createFromParcel(parcel: Parcel): ExtraItemCategory {
      return ExtraItemCategory(parcel.readString()!!, parcelableCreator<ExtraItemCategoryData>().createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<ExtraItemCategory?> {
      return arrayOfNulls(size)
    }
  }

  override fun getType(): Int = 0

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Must match createFromParcel's order: uuid, then data.
    out.writeString(uuid)
    data.writeToParcel(out, flags)
  }
}
