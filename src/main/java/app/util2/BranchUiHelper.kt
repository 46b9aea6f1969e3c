/*
 * Formats branch details for display and launches related system screens. Counts of 1000 or more
 * are shortened by repeated division into a one-letter suffix form. Distances switch between a
 * metre string and a kilometre string. The two hours methods build parallel day and hour texts
 * line by line, so each day group sits beside its hours. They read grouped days from branch data
 * and write to the two TextViews only at the end, so an early exit leaves both views untouched.
 * The store-listing method tries an app-store link before a web address.
 */
package app.util2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.TextView
import com.prinelio.app.R
import com.prinelio.datasource.remote.model.others.WorkingDay
import com.prinelio.datasource.remote.model.others.WorkingHours
import com.prinelio.datasource.remote.model.restaurant.BranchData

/**
 * Presentation helpers for branch info: phone dialing, compact counts, screen width, store-listing
 * opening, and rendering formatted working-hours / delivery-hours groups into two TextViews.
 */
object BranchUiHelper {
    /**
     * Suffix per recursion level: index 0 is thousands, 1 millions, 2 billions, 3 trillions.
     */
    private val SUFFIXES = charArrayOf('k', 'm', 'b', 't')

    @JvmStatic
    fun dialNumber(number: String, ctx: Context) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$number")
            ctx.startActivity(this)
        }
    }

    /**
     * Divides by 1000 on each call and appends the suffix for the depth reached. Digits below the
     * hundreds are dropped, not rounded: 1999 gives 1.9k, 25500 gives 25k, and 1500000 recurses
     * once and gives 1.5m.
     */
    private fun formatCompact(number: Double, iteration: Int): String {
        // Integer division by 100 and then by 10.0 keeps one decimal of the thousands, e.g. 1500
        // becomes 1.5.
        val num = number.toLong() / 100 / 10.0
        // First decimal digit of num; 0.0 means num is whole, so 25.0 renders as 25 rather than
        // 25.0.
        val doubleChar = num * 10 % 10
        var t = ""
        val case1 = doubleChar == 0.0
        val case2 = num > 99.9
        val case3 = num > 9.99
        if (num < 1000) {
            if (!case2 && !case1) {
                if (!case1 && case3) {
                    // From 10 up to 99.9 the decimal is dropped, e.g. 25.5 becomes 25.
                    t += (num.toInt() * 10 / 10)
                } else {
                    // Below 10 with a fractional part keeps one decimal, e.g. 1.4
                    t += num
                }
            } else {
                // Reached when num is whole or above 99.9, e.g. 150.5 prints as 150.
                t += (num.toInt() * 10 / 10)
            }
            return t + SUFFIXES[iteration]
        }
        // Still 1000 or more in this unit, so the next larger suffix is tried with the reduced
        // value.
        return formatCompact(num, iteration + 1)
    }

    /**
     * Null input returns null. Values under 1 are multiplied by 1000 and truncated for the metre
     * string, e.g. 0.4567 gives 456. Values of 1 or more go to the kilometre string unchanged.
     */
    @JvmStatic
    fun formatDistance(context: Context, distance: Double?): String? {
        if (distance == null) return null
        return if (distance < 1) {
            val m = (distance * 1000).toInt()
            context.getString(R.string.label_distance_m, m)
        } else {
            context.getString(R.string.label_distance_km, distance)
        }
    }

    @JvmStatic
    fun formatCount(number: Long): String {
        // Counts below 1000 stay plain digits, so formatCompact always starts at 1000 or more with
        // the 'k' suffix.
        if (number < 1000) return number.toString()
        return formatCompact(number.toDouble(), 0)
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        // Fills the metrics from the window manager's default display and returns its width in
        // pixels.
        val displayMetrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    @JvmStatic
    fun openStoreListing(ctx: Context) {
        val appPackageName = ctx.packageName
        // The market scheme opens a store app; when no activity handles it, the same listing opens
        // as a web page.
        try {
            ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            ctx.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                ),
            )
        }
    }

    /**
     * Writes day labels into tvDays and delivery hours into tvHours, one line per group. A group
     * spanning several days renders its first and last short names through label_start_end.
     */
    fun showDeliveryHours(
        groupedWorkingDays: BranchData.AllGroupedDays,
        tvDays: TextView,
        tvHours: TextView
    ) {
        val days = StringBuilder()
        val hours = StringBuilder()
        // Short day names are indexed by getDayIndex, so every day index must fall within this
        // array.
        val shortDays = tvDays.context.resources.getStringArray(R.array.days_short)
        // A single group is rendered under the every-day label with that group's delivery start
        // and end, or the closed label under the same rules as the multi-group case.
        if (groupedWorkingDays.allGroups.size == 1) {
            days.append(tvDays.context.getString(R.string.label_everyday))
            val group = groupedWorkingDays.allGroups[0]
            val dh = group.deliveryHours
            if (group.isClosed || dh == null || dh.getStart().isEmpty() || dh.getEnd().isEmpty()) {
                hours.append(tvHours.context.getString(R.string.label_closed))
            } else {
                hours.append(
                    tvHours.context.getString(
                        R.string.label_start_end,
                        dh.formattedStart,
                        dh.formattedEnd
                    )
                )
            }
        } else {
            for ((index, item) in groupedWorkingDays.allGroups.withIndex()) {
                val firstDay = item.firstDay
                val lastDay = item.lastDay
                if (firstDay != null) {
                    if (item.haveMoreThanOneDay() && lastDay != null) {
                        days.append(
                            tvDays.context.getString(
                                R.string.label_start_end,
                                shortDays[firstDay.getDayIndex()],
                                shortDays[lastDay.getDayIndex()]
                            )
                        )
                    } else {
                        days.append(shortDays[firstDay.getDayIndex()])
                    }
                } else {
                    // A group without a first day ends rendering before the TextViews are written,
                    // so both keep their previous text.
                    return
                }

                // Hours are shown only when the group is open and both delivery start and end are
                // non-empty. Every other case writes the closed label, so each day row still has a
                // matching hours row.
                if (item.deliveryHours != null && item.deliveryHours!!.getStart().isNotEmpty() && item.deliveryHours!!.getEnd().isNotEmpty()) {
                    if (item.isClosed) {
                        hours.append(tvHours.context.getString(R.string.label_closed))
                    } else {
                        hours.append(
                            tvHours.context.getString(
                                R.string.label_start_end,
                                item.deliveryHours!!.formattedStart,
                                item.deliveryHours!!.formattedEnd
                            )
                        )
                    }
                } else {
                    hours.append(tvHours.context.getString(R.string.label_closed))
                }
                // Newlines go between rows only, so three groups give two line breaks in each view
                // and the rows stay aligned.
                if (index != groupedWorkingDays.allGroups.size - 1) {
                    hours.append("\n")
                    days.append("\n")
                }
            }
        }
        tvDays.text = days
        tvHours.text = hours
    }

    /**
     * Uses the same layout as showDeliveryHours but reads workingHours. isClosed is not consulted,
     * so the closed label follows only from missing or empty start or end times.
     */
    fun showWorkingHours(
        groupedWorkingDays: BranchData.AllGroupedDays,
        tvDays: TextView,
        tvHours: TextView
    ) {
        val days = StringBuilder()
        val hours = StringBuilder()
        val shortDays = tvDays.context.resources.getStringArray(R.array.days_short)
        // With one group, the every-day label is paired with that group's start and end, with no
        // emptiness or closed check.
        if (groupedWorkingDays.allGroups.size == 1) {
            days.append(tvDays.context.getString(R.string.label_everyday))
            hours.append(
                tvHours.context.getString(
                    R.string.label_start_end,
                    groupedWorkingDays.allGroups[0].workingHours?.formattedStart,
                    groupedWorkingDays.allGroups[0].workingHours?.formattedEnd
                )
            )
        } else {
            for ((index, item) in groupedWorkingDays.allGroups.withIndex()) {
                val firstDay = item.firstDay
                val lastDay = item.lastDay
                if (firstDay != null) {
                    if (item.haveMoreThanOneDay() && lastDay != null) {
                        days.append(
                            tvDays.context.getString(
                                R.string.label_start_end,
                                shortDays[firstDay.getDayIndex()],
                                shortDays[lastDay.getDayIndex()]
                            )
                        )
                    } else {
                        days.append(shortDays[firstDay.getDayIndex()])
                    }
                } else {
                    // As in the delivery case, returning here skips the final text assignments.
                    return
                }

                // Null working hours or an empty start gives the closed label; otherwise an empty
                // end also gives it.
                if (item.workingHours == null || item.workingHours?.getStart()?.isEmpty()!!) {
                    hours.append(tvHours.context.getString(R.string.label_closed))
                } else if (item.workingHours!!.getEnd().isNotEmpty()) {
                    hours.append(
                        tvHours.context.getString(
                            R.string.label_start_end,
                            item.workingHours?.formattedStart,
                            item.workingHours?.formattedEnd
                        )
                    )
                } else {
                    hours.append(tvHours.context.getString(R.string.label_closed))
                }
                if (index != groupedWorkingDays.allGroups.size - 1) {
                    hours.append("\n")
                    days.append("\n")
                }
            }
        }
        tvDays.text = days
        tvHours.text = hours
    }
}
