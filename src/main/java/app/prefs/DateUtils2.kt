/*
 * Stateless date helpers that build a new SimpleDateFormat on every call, so no formatter is
 * shared between calls. parseDate is the one entry point for reading text, and convertDateFormat
 * chains it with a second pattern for output; the remaining helpers format or read the current
 * clock.
 */
package app.prefs

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils2 {

    fun addMinutes(
        minutes: Int, beforeTime: Date
    ): Date {
        // The Long literal keeps the product in Long, so 90 minutes gives 5,400,000 ms, and
        // negative minutes move the date back.
        val minutesInMilliseconds =
            minutes * 60000L //60,000 milliseconds in one minute
        val currentTimeInMilliseconds = beforeTime.time
        return Date(currentTimeInMilliseconds + minutesInMilliseconds)
    }

    fun formatDate(date: Date?, format: String?, locale: Locale? = Locale.ENGLISH) : String {
        return SimpleDateFormat(format, locale).format(date)
    }

    /**
     * Returns null for a null string or for text that does not match the pattern; the
     * ParseException is printed, not rethrown.
     */
    fun parseDate(dateStr: String?, dateStringFormat: String?): Date? {
        if (dateStr == null) {
            return null
        }
        val dateFormat = SimpleDateFormat(dateStringFormat, Locale.getDefault())
        var date: Date? = null
        try {
            date = dateFormat.parse(dateStr)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    fun getCurrentDayName(): String? {
        // Locale.US gives English names such as Monday whatever the device language is.
        return Calendar.getInstance().getDisplayName(
            Calendar.DAY_OF_WEEK,
            Calendar.LONG, Locale.US
        )
    }

    fun convertDateFormat(
        date: String?,
        fromPattern: String?,
        toPattern: String?,
        locale: Locale? = Locale.getDefault()
    ): String? {
        val parsedDate = parseDate(date, fromPattern) ?: return null
        return SimpleDateFormat(toPattern, locale).format(parsedDate)
    }

    fun formatNow(format: String): String {
        return SimpleDateFormat(format, Locale.getDefault()).format(Date())
    }

    fun formatTimeFromNow(format: String, seconds: Long): String {
        val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
        val date = Date()
        date.time = date.time + seconds * 1000
        return simpleDateFormat.format(date)
    }

    fun getCurrentHour(): Int {
        val cal = Calendar.getInstance()
        return cal.get(Calendar.HOUR_OF_DAY)
    }
}
