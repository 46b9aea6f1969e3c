/*
 * Holds a discount's interval, photo URL and text as a Parcelable. writeToParcel writes the
 * interval record and then the two strings, and CREATOR reads them back in that same order.
 */
package app.menu.domain

import android.os.Parcel
import android.os.Parcelable

data class RestaurantDiscount2(val interval: IntervalDomain, val photoUrl: String, val text: String) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    interval.writeToParcel(out, flags)
    out.writeString(photoUrl)
    out.writeString(text)
  }

  override fun toString(): String =
    "RestaurantDiscountDomain(interval=$interval, photoUrl=$photoUrl, text=$text)"

  companion object CREATOR : Parcelable.Creator<RestaurantDiscount2> {
    override fun createFromParcel(parcel: Parcel): RestaurantDiscount2 {
      // Kotlin evaluates arguments left to right, so the interval is read before photoUrl and then
      // text. The !! throws if either string is null.
      return RestaurantDiscount2(IntervalDomain.CREATOR.createFromParcel(parcel), parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<RestaurantDiscount2?> {
      return arrayOfNulls(size)
    }
  }
}
