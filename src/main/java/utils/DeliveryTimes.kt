package utils

import app.prefs.DateUtils2
import app.prefs.millisToHours
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The whole hours from now until the next delivery time, and that time of day as "h:mm a". A time
 * that can't be read gives 0 hours and an empty time.
 */
fun getHoursAndTime(nextDeliveryTime: String?): Pair<Long, String> {
    val date = DateUtils2.parseDate(nextDeliveryTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") ?: return Pair(0L, "")
    val hours = (date.time - System.currentTimeMillis()).millisToHours()
    return Pair(hours, SimpleDateFormat("h:mm a", Locale.getDefault()).format(date))
}
