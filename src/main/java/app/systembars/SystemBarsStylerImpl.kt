/*
 * Applies a status bar color and icon style to a window through WindowInsetsControllerCompat.
 * setSystemBarsColor first requests the icon style, then reads it back. The read-back decides
 * whether the color is transformed before it is written to the window.
 */
package app.systembars

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class SystemBarsStylerImpl(
    private val view: View,
    private val window: Window?,
) : SystemBarsStyler {
    /**
     * Null when there is no window; then setDarkIcons does nothing, and setSystemBarsColor sets no
     * color.
     */
    private val windowInsetsController: WindowInsetsControllerCompat? =
        window?.let { WindowCompat.getInsetsController(it, view) }

    override fun setSystemBarsColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        setDarkIcons(darkIcons)
        // The local copy lets the nullable property be smart-cast inside the check.
        val window = window
        if (window != null) {
            // Dark icons were asked for but are not shown, so adjust the color instead
            val colorf = if (darkIcons && windowInsetsController?.isAppearanceLightStatusBars != true) {
                transformColorForLightContent(color)
            } else {
                color
            }
            @Suppress("DEPRECATION")
            window.statusBarColor = colorf.toArgb()
        }
    }

    fun setDarkIcons(value: Boolean) {
        windowInsetsController?.isAppearanceLightStatusBars = value
    }
}
