/*
 * Gives Compose code a SystemBarsStyler bound to the current view and its window. The window is
 * the dialog's own window when the view sits in a dialog. Otherwise it is the Activity window,
 * found by unwrapping the context. Also defines a transform that lays a 30% black scrim over a
 * color.
 */
package app.systembars

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color as Color2
import androidx.compose.ui.graphics.compositeOver

private val ScrimColor = Color(0f, 0f, 0f, 0.3f)

// Composites the translucent black scrim over the given color.
private val ScrimColorTransform: (Color2) -> Color2 =
    { color -> ScrimColor.compositeOver(color) }

/**
 * Follows ContextWrapper base contexts until it reaches an Activity. Returns null for a context
 * that is neither.
 */
private tailrec fun Context.findWindow(): Window? = when (this) {
    is Activity -> window
    is ContextWrapper -> baseContext.findWindow()
    else -> null
}

@Composable
private fun rememberDialogWindow(): Window? = (LocalView.current.parent as? DialogWindowProvider)?.window
    ?: LocalView.current.context.findWindow()

@Composable
fun rememberSystemBarsStyler(
    window: Window? = rememberDialogWindow(),
): SystemBarsStyler {
    val view = LocalView.current
    // A new styler is built only when the view or window changes, so the same instance survives
    // recomposition.
    return remember(view, window) { SystemBarsStylerImpl(view, window) }
}
