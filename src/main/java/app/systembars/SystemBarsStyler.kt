package app.systembars

import androidx.compose.ui.graphics.Color as Color2

/**
 * Interface that enables customized manipulation of the status bar color and icon style.
 */
interface SystemBarsStyler {
    /**
     * Sets whether the status bar icons are dark and sets the status bar color.
     */
    fun setSystemBarsColor(
        color: Color2,
        darkIcons: Boolean,
        transformColorForLightContent: (Color2) -> Color2,
    )
}
