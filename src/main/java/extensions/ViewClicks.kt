package extensions

import android.os.SystemClock
import android.view.View

/**
 * Sets a click listener that ignores taps coming less than 600 ms after the last one it let
 * through, so a double tap runs the action once.
 */
fun View.setOnDebouncedClickListener(onClick: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= 600) {
            last = now
            onClick(it)
        }
    }
}
