package popup.anchor

import android.content.Context
import android.view.View

/**
 * The tooltip with a title, a message and an action text, pointing at a view.
 */
class Tooltip(
    context: Context,
    parent: View,
    title: String,
    message: String,
    actionText: String,
    anchorView: View,
) : LocationTooltip(context, parent, title, message, actionText, anchorView) {

    fun onDismiss(listener: Runnable) = setOnDismissListener(listener)

    fun onAction(listener: Runnable) = setActionListener(listener)

    fun setOnActionClickListener(listener: Runnable) = setActionListener(listener)
}
