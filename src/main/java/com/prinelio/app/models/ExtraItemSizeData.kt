/*
 * Carries a size's name, price and activated flag, and writes them to a Parcel as a string, a
 * double and an int, in the order createFromParcel reads them back.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class ExtraItemSizeData(
    val name: String = "",
    val price: Double = 0.0,
    var activated: Boolean = false
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
    dest.writeDouble(price)
    // The flag travels as 1 or 0, and on reading any nonzero int counts as true.
    dest.writeInt(if (activated) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<ExtraItemSizeData> {
    override fun createFromParcel(parcel: Parcel): ExtraItemSizeData {
      return ExtraItemSizeData(
          parcel.readString()!!,
          parcel.readDouble(),
          parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<ExtraItemSizeData?> {
      return arrayOfNulls(size)
    }
  }
}
