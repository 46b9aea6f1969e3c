/*
 * Turns a remaining-time triple of days, hours and minutes into a localized expiry phrase from
 * string and plural resources. Smaller units are read only when days is zero.
 */
package app.epoxy.models

import android.content.Context
import com.prinelio.app.R

// The triple holds the remaining days, hours and minutes.
fun formatExpiry(context: Context, triple: Triple<Long, Long?, Long?>): String {
    val days = triple.first
    val hours = triple.second
    val munites = triple.third
    // Example: (0, 3, 10) gives the hours plural for 3, (0, 0, 45) falls to the minutes plural for
    // 45, and (0, null, null) gives an empty string.
    return if (days == 0L) {
        if (hours != null && hours >= 1) {
            context.resources.getQuantityString(
                R.plurals.label_flash_offer_expiry_hours,
                hours.toInt(),
                hours.toInt()
            )
        } else if (munites != null && munites >= 0) {
            context.resources.getQuantityString(
                R.plurals.label_flash_offer_expiry_minutes,
                munites.toInt(),
                munites.toInt()
            )
        } else {
            ""
        }
    } else if (days == 1L) {
        context.resources.getString(R.string.tomorrow)
    } else {
        context.resources.getQuantityString(
            R.plurals.label_flash_offer_expiry_days,
            days.toInt(),
            days
        )
    }
}
