/*
 * Holds a named extra with its sizes, finds the cheapest and dearest size by price, and writes the
 * whole tree to a Parcel. Each size writes itself after the count, so reading must pull that many
 * sizes back in the same order.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class ExtraItemData(
    val name: String = "",
    val description: String? = "",
    val sizes: List<ExtraItemSize> = emptyList()
) : Parcelable {

  /**
   * Returns null when sizes is empty, and on a price tie the first such size wins.
   */
  fun maxPriceItem() = sizes.maxByOrNull { it.data.price }

  fun minPriceItem() = sizes.minByOrNull { it.data.price }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
    dest.writeString(description)
    dest.writeInt(sizes.size)
    sizes.forEach { it.writeToParcel(dest, flags) }
  }

  companion object CREATOR : Parcelable.Creator<ExtraItemData> {
    override fun createFromParcel(parcel: Parcel): ExtraItemData {
      val name = parcel.readString()!!
      val description = parcel.readString()
      val sizesSize = parcel.readInt()
      val sizes = arrayListOf<ExtraItemSize>()
      repeat((0 until sizesSize).count()) {
        sizes.add(ExtraItemSize.CREATOR.createFromParcel(parcel))
      }
      return ExtraItemData(name, description, sizes)
    }

    override fun newArray(size: Int): Array<ExtraItemData?> {
      return arrayOfNulls(size)
    }
  }
}
