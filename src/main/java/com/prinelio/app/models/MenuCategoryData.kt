/*
 * Describes a menu category with its items and an optional daily time window, and writes all of it
 * to a Parcel, including each nested item. Availability is worked out on the first query from the
 * current time and the window bounds. The bounds are reformatted from 24-hour to 12-hour text for
 * display.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable
import app.prefs.DateUtils2
import app.validation.isTimeInRange
import java.util.Calendar

data class MenuCategoryData(
        val name: String = "",
        val description: String? = "",
        val categoryType: String = "",
        val availableForDelivery: Boolean = false,
        val items: List<MenuItem> = emptyList(),
        var availabilityFromTime: String? = null,
        var availabilityToTime: String? = null) : Parcelable {

    /**
     * Computed on the first isAvailableNow call and then cached, so later changes to the bounds or
     * the clock are not reflected.
     */
    private val availableNow by lazy { isCategoryAvailableNow() }

    // Without both bounds the category counts as always available
    private fun isCategoryAvailableNow(): Boolean {
        return if (availabilityFromTime != null && availabilityToTime != null) {
            Calendar.getInstance().isTimeInRange(availabilityFromTime!!, availabilityToTime!!)
        } else true
    }

    /**
     * The patterns turn 14:30:00 into 02:30 PM; the !! throws if the conversion returns null.
     */
    fun getFormattedAvailableFrom(): String = DateUtils2.convertDateFormat(availabilityFromTime, "HH:mm:ss", "hh:mm a")!!

    fun getFormattedAvailableTo(): String = DateUtils2.convertDateFormat(availabilityToTime, "HH:mm:ss", "hh:mm a")!!

    fun isAvailableNow(): Boolean = availableNow

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(categoryType)
        parcel.writeInt(if (availableForDelivery) 1 else 0)
        // The count goes first so the reader knows how many items follow; an empty list writes
        // only 0.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(availabilityFromTime)
        parcel.writeString(availabilityToTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MenuCategoryData> {
        override fun createFromParcel(parcel: Parcel): MenuCategoryData {
            return MenuCategoryData(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    ArrayList<MenuItem>().apply {
                        // Reads the count, then that many items, at the same position where they
                        // were written.
                        repeat(parcel.readInt()) {
                            add(MenuItem.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<MenuCategoryData?> {
            return arrayOfNulls(size)
        }
    }
}
