/*
 * Scales a dp value by screen density and truncates it, so 10 at density 2.75 gives 27.
 */
package app.util2

import android.util.DisplayMetrics

fun Int.dpToPx(displayMetrics: DisplayMetrics): Int {
    return (this * displayMetrics.density).toInt()
}
