package app.systembars

import androidx.compose.ui.graphics.Color

/**
 * Interface that enables customized manipulation of the status bar color and icon style.
 */
interface SystemBarsStyler {
    /**
     * Sets whether the status bar icons are dark and sets the status bar color.
     */
    fun setSystemBarsColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color,
    )
}
