/*
 * Holds a start and an end time as raw strings. It exposes them either as non-null values or
 * reformatted for display, and it parcels both strings.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable
import app.prefs.DateUtils2

data class WorkingHours(
    private val start: String? = "",
    private val end: String? = ""
) : Parcelable {

    /**
     * A null raw time reads as an empty string.
     */
    fun getStart(): String = start ?: ""
    fun getEnd(): String = end ?: ""

    /**
     * Reformats the time from "HH:mm:ss" to "hh:mm a" through DateUtils2; a null result becomes an
     * empty string.
     */
    val formattedStart get() = DateUtils2.convertDateFormat(start, "HH:mm:ss", "hh:mm a") ?: ""
    val formattedEnd get() = DateUtils2.convertDateFormat(end, "HH:mm:ss", "hh:mm a") ?: ""


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The raw nullable values are written, so a null time stays null after createFromParcel.
        parcel.writeString(start)
        parcel.writeString(end)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkingHours> {
        override fun createFromParcel(parcel: Parcel): WorkingHours {
            return WorkingHours(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WorkingHours?> {
            return arrayOfNulls(size)
        }
    }
}
