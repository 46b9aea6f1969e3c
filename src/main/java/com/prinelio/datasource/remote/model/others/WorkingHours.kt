/*
 * Stores a start and end time as text, exposing raw values with null replaced by empty and 12-hour
 * display forms built through DateUtils2.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.prefs.DateUtils2

@Parcelize
data class WorkingHours(
    private val start: String? = "",
    private val end: String? = ""
) : Parcelable {

    fun getStart(): String = start ?: ""

    fun getEnd(): String = end ?: ""

    /**
     * Converts the raw 24-hour HH:mm:ss text to hh:mm a; a null conversion result shows as empty.
     */
    val formattedStart: String
        get() = DateUtils2.convertDateFormat(start, "HH:mm:ss", "hh:mm a") ?: ""

    val formattedEnd: String
        get() = DateUtils2.convertDateFormat(end, "HH:mm:ss", "hh:mm a") ?: ""

    /**
     * Compares start and end case-sensitively, and two null values count as matching.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is WorkingHours) return false

        return start.equals(other.start, ignoreCase = false) &&
            end.equals(other.end, ignoreCase = false)
    }
}
