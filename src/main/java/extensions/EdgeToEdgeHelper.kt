package extensions

import android.app.Activity
import android.view.View
import android.view.Window
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Lays an activity out edge to edge: its window draws behind the system bars, the app bar takes
 * the status bar's height as top padding and the content the navigation bar's as bottom padding.
 */
object EdgeToEdgeHelper {

    fun applyTo(activity: Activity, window: Window, @IdRes appBarId: Int) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            activity.findViewById<View>(appBarId)?.updatePadding(top = bars.top)
            view.findViewById<View>(android.R.id.content)?.updatePadding(bottom = bars.bottom)
            insets
        }
    }
}
