/*
 * Describes a category with a name, a type, a delivery flag, a list of items and an optional daily
 * time window. Fields are parcelled in a fixed order, with the items nested after a count.
 * Availability is worked out once from the time window, and display strings come from the same
 * window.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcel
import android.os.Parcelable
import app.validation.isTimeInRange
import app.prefs.DateUtils2
import java.util.Calendar

data class MenuCategoryData(
  val name: String = "",
  val description: String? = "",
  val categoryType: String = "",
  val availableForDelivery: Boolean = false,
  val items: List<MenuItem> = emptyList(),
  var availabilityFromTime: String? = null,
  var availabilityToTime: String? = null
) : Parcelable {

    override fun writeToParcel(
    out: Parcel,
    flags: Int
  ) {
    out.writeString(name)
    out.writeString(description)
    out.writeString(categoryType)
    // The boolean is stored as an int, 1 or 0, and reading treats any nonzero value as true.
    out.writeInt(if (availableForDelivery) 1 else 0)
    // The count comes first so createFromParcel knows how many MenuItem records to read before the
    // two time strings; an empty list writes 0 and nothing else.
    out.writeInt(items.size)
    for (item in items) {
      item.writeToParcel(out, flags)
    }
    out.writeString(availabilityFromTime)
    out.writeString(availabilityToTime)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MenuCategoryData> =
      object : Parcelable.Creator<MenuCategoryData> {
        override fun createFromParcel(parcel: Parcel): MenuCategoryData {
          // name and categoryType are non-null properties, so the !! throws if a null string is
          // read for them; description and the two times stay nullable.
          val name = parcel.readString()!!
          val description = parcel.readString()
          val categoryType = parcel.readString()!!
          val availableForDelivery = parcel.readInt() != 0
          val itemsSize = parcel.readInt()
          val items: MutableList<MenuItem> = ArrayList(itemsSize)
          for (i in 0 until itemsSize) {
            items.add(MenuItem.CREATOR.createFromParcel(parcel))
          }
          val availabilityFromTime = parcel.readString()
          val availabilityToTime = parcel.readString()
          return MenuCategoryData(
            name,
            description,
            categoryType,
            availableForDelivery,
            items,
            availabilityFromTime,
            availabilityToTime
          )
        }

        override fun newArray(size: Int): Array<MenuCategoryData?> {
          return arrayOfNulls(size)
        }
      }
  }

  /**
   * The value is computed on first access and then cached, so later changes to the time vars or
   * the clock do not update it. Transient marks the delegate field so serializers that skip
   * transient fields leave it out.
   */
  @delegate:Transient
  val isAvailableNow: Boolean by lazy { isCategoryAvailableNow() }

  private fun isCategoryAvailableNow(): Boolean {
    val availabilityFromTime: String? = this.availabilityFromTime
    val availabilityToTime: String? = this.availabilityToTime

    // If either bound is null, the category counts as available at any time.
    if (availabilityFromTime == null || availabilityToTime == null) {
      // without both bounds the category counts as always available
      return true
    }

    val now = Calendar.getInstance()
    return now.isTimeInRange(availabilityFromTime, availabilityToTime)
  }

  /**
   * Converts the stored HH:mm:ss value to the hh:mm a pattern on every access; under the standard
   * pattern letters, 14:30:00 would read as 02:30 PM.
   */
  val formattedAvailableFrom: String?
    get() = DateUtils2.convertDateFormat(
      availabilityFromTime,
      "HH:mm:ss",
      "hh:mm a"
    )

  val formattedAvailableTo: String?
    get() = DateUtils2.convertDateFormat(
      availabilityToTime,
      "HH:mm:ss",
      "hh:mm a"
    )
}
