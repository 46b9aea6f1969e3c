package com.prinelio.datasource.remote.model.others

import android.os.Parcel
import android.os.Parcelable

/**
 * Scanned menu data
 *
 * @param name name of the scanned menu
 * @param imageUrls image urls of the scanned menu
 */
data class ScannedMenuData(
    val name: String = "",
    val imageUrls: List<String> = emptyList()
) : Parcelable {

  /**
   * Name first, then the image list; createFromParcel reads in this same order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeStringList(imageUrls)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ScannedMenuData> {
    /**
     * The !! throws if the parcel holds a null name or list at these positions.
     */
    override fun createFromParcel(parcel: Parcel) =
        ScannedMenuData(
            parcel.readString()!!,
            parcel.createStringArrayList()!!
        )

    override fun newArray(size: Int) = arrayOfNulls<ScannedMenuData?>(size)
  }
}
