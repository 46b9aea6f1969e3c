/*
 * Shows toasts and cancels the one it last showed before showing a new one. Both functions share
 * lastToast, so a call to either one replaces a toast from the other.
 */
package app.util2

import android.content.Context
import android.widget.Toast

object ToastHelper {
    private var lastToast: Toast? = null
    fun showResourceText(strResId: Int, context: Context, duration: Int = Toast.LENGTH_LONG) {
        if (lastToast != null)
            lastToast?.cancel()
        lastToast = Toast.makeText(
            context,
            context.resources.getText(strResId),
            duration
        )
        lastToast?.show()
    }

    fun showText(text: String, context: Context, duration: Int = Toast.LENGTH_LONG) {
        if (lastToast != null)
            lastToast?.cancel()
        lastToast = Toast.makeText(
            context,
            text,
            duration
        )
        lastToast?.show()
    }
}
