/*
 * Validation helpers written as extension functions: a Calendar time-of-day window check, and
 * regex checks for phone numbers and email addresses on String.
 */
package app.validation

import app.prefs.DateUtils2
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

// True when the calendar's time of day lies between start and end ("HH:mm:ss"),
// including ranges that wrap past midnight.
fun Calendar.isTimeInRange(start: String, end: String): Boolean {
    val sdf = SimpleDateFormat("HH:mm:ss", Locale.US)
    val startTime: Date
    val endTime: Date
    var result = false

    try {
        startTime = sdf.parse(start)
        endTime = sdf.parse(end)
    } catch (e: ParseException) {
        e.printStackTrace()
        // If either bound fails to parse, the check gives false.
        return result
    }
    // These assignments change the caller's own calendar, but only its HH:mm:ss text is compared
    // below.
    this[Calendar.DAY_OF_YEAR] = 0
    this[Calendar.DAY_OF_MONTH] = 0
    this[Calendar.MONTH] = 0
    this[Calendar.YEAR] = 0

    val date =  DateUtils2.formatDate(time, "HH:mm:ss")
    val middleTime = sdf.parse(date)

    // Equal bounds accept any time, and the bounds themselves are excluded. For start 22:00:00 and
    // end 06:00:00, start is after end, so 23:00:00 (after both) and 05:00:00 (before both) pass,
    // while 12:00:00 fails.
    result = ((startTime == endTime
            || startTime.before(endTime)
            && (startTime.before(middleTime)
            && endTime.after(middleTime))
            || startTime.after(endTime)
            && ((startTime.before(middleTime)
            && endTime.before(middleTime))
            || (startTime.after(middleTime)
            && endTime.after(middleTime)))))

    return result
}

fun String.isPhoneNumber(): Boolean {
    // Matches the whole string: 01, one character from the class, then exactly eight digits, for
    // example 01012345678.
    val pattern = "(^01[0,1,2,5]{1}[0-9]{8}$)"
    val m2: Matcher = Pattern.compile(pattern).matcher(this)
    return m2.matches()
}

fun String.isEmail(): Boolean {
    val EMAIL_MAX_LENGTH = 256
    val PATTERN = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1," + EMAIL_MAX_LENGTH + "}\\@[a-zA-Z0-9]" +
            "[a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9]" +
            "[a-zA-Z0-9\\-]{0,25})+"
    val emailPattern = Pattern.compile(PATTERN)

    return this.isNotEmpty() && emailPattern.matcher(this)
        .matches()
}
