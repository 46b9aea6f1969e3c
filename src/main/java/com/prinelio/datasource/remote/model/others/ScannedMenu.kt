package com.prinelio.datasource.remote.model.others

import android.os.Parcel
import android.os.Parcelable

/**
 * Scanned menu model for serialization and deserialization
 *
 * @param uuid uuid of the scanned menu
 * @param data the scanned menu data
 */
data class ScannedMenu(
    val uuid: String = "",
    val data: ScannedMenuData = ScannedMenuData()
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(uuid)
    // Data is written inline right after uuid, with no separate marker.
    data.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ScannedMenu> {
    /**
     * Read order must match writeToParcel: the uuid string, then the nested data fields.
     */
    override fun createFromParcel(parcel: Parcel) =
        ScannedMenu(
            parcel.readString()!!,
            ScannedMenuData.CREATOR.createFromParcel(parcel)
        )

    override fun newArray(size: Int) = arrayOfNulls<ScannedMenu?>(size)
  }
}
