package app.prefs

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

// Formats this date in the default time zone and reads the result back as UTC
fun Date.toUtcDate(): Date? {

    // fromSdf reads as UTC and toSdf writes in the default zone, so the result shifts by that
    // zone's offset: 12:00 UTC in a UTC+3 zone comes back as 15:00 UTC. Milliseconds are dropped.
    val fromSdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
    val toSdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
    fromSdf.timeZone = TimeZone.getTimeZone("UTC")
    toSdf.timeZone = TimeZone.getDefault()

    val current = this

    return try {
        val result = toSdf.format(current)
        fromSdf.parse(result)
    } catch (e: ParseException) {
        e.printStackTrace()
        null
    }
}

fun String.toCalendar(): Calendar? {
    // The quoted 'Z' is matched as a literal, so the text is read in an explicitly set UTC zone.
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return try {
        sdf.parse(this)?.let {
            Calendar.getInstance().apply {
                time = it
            }
        }
    } catch (e: ParseException) {
        e.printStackTrace()
        null
    }
}

fun Long.millisToDays(): Long {
    return TimeUnit.MILLISECONDS.toDays(this)
}

fun Long.millisToHours(): Long {
    return TimeUnit.MILLISECONDS.toHours(this)
}

fun Long.millisToMinutes(): Long {
    return TimeUnit.MILLISECONDS.toMinutes(this)
}

/*
 * Returns (days, hours, minutes) between this date and currentDate.
 * Hours are only set when days is 0, minutes only when hours is also below 1.
 */
fun String.timeUntil(currentDate: String): Triple<Long, Long?, Long?> {
    val dateDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    // !! throws NullPointerException when either string is null or unparseable.
    val from = DateUtils2.parseDate(this, dateDateFormat)?.time!!
    val to = DateUtils2.parseDate(currentDate, dateDateFormat)?.time!!

    // Positive when this date is after currentDate. TimeUnit truncates, so 90 minutes gives days
    // 0, hours 1, minutes null.
    val millis = from - to

    val days = millis.millisToDays()
    var hours: Long? = null
    var minutes: Long? = null

    if (days == 0L) {
        hours = millis.millisToHours()
        if (hours < 1) minutes = millis.millisToMinutes()
    }

    return Triple(days, hours, minutes)
}
