/*
 * Pairs a uuid with its RestaurantData2 as a Parcelable. The uuid string is written first and the
 * data's fields follow inline, and CREATOR reads them back in that order.
 */
package app.menu.domain

import android.os.Parcel
import android.os.Parcelable

data class RestaurantFeed(val uuid: String, val data: RestaurantData2) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(uuid)
    data.writeToParcel(out, flags)
  }

  override fun toString(): String = "RestaurantFeedDomain(uuid=$uuid, data=$data)"

  companion object CREATOR : Parcelable.Creator<RestaurantFeed> {
    override fun createFromParcel(parcel: Parcel): RestaurantFeed {
      // The uuid must be read first, because the data record follows it.
      return RestaurantFeed(parcel.readString()!!, RestaurantData2.CREATOR.createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<RestaurantFeed?> {
      return arrayOfNulls(size)
    }
  }
}
