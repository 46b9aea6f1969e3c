/*
 * Carries a promo's interval, code, text and optional minimum order value across a Parcel. The
 * creator reads the fields in exactly the order writeToParcel writes them.
 */
package com.prinelio.app.models

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

data class RestaurantPromo(
  val interval: Interval,
  val promoCode: String,
  val text: String,
  val minimumOrderValue: Long?
) : Parcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<RestaurantPromo> = object : Parcelable.Creator<RestaurantPromo> {
      override fun createFromParcel(source: Parcel): RestaurantPromo = RestaurantPromo(
          parcelableCreator<Interval>().createFromParcel(source),
          source.readString()!!,
          source.readString()!!,
          if (source.readInt() == 0) null else source.readLong()
      )
      override fun newArray(size: Int): Array<RestaurantPromo?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    interval.writeToParcel(out, flags)
    out.writeString(promoCode)
    out.writeString(text)

    // A leading int flag marks whether a minimum is present: 0 means null and no long follows, and
    // 1 means a long follows. A null minimum therefore writes only the 0.
    if (minimumOrderValue == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeLong(minimumOrderValue)
    }
  }
}
