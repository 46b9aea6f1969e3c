/*
 * Describes one day's schedule and ranks the day by its position in the week; it is parcelable so
 * it can be passed between Android components.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkingDay(
    var weekDay: String = "",
    val closed: Boolean = false,
    val workingHours: WorkingHours = WorkingHours(),
    val deliveryHours: WorkingHours = WorkingHours(),
    val gapHours: WorkingHours?
) : Parcelable {

    // Position of the day in a week that starts on Saturday.
    fun getDayIndex(): Int {
        // Day.valueOf throws IllegalArgumentException unless weekDay exactly matches a Day
        // constant name; for example, "SATURDAY" gives 0.
        return when (Day.valueOf(weekDay)) {
            Day.SATURDAY -> 0
            Day.SUNDAY -> 1
            Day.MONDAY -> 2
            Day.TUESDAY -> 3
            Day.WEDNESDAY -> 4
            Day.THURSDAY -> 5
            Day.FRIDAY -> 6
        }
    }
}
