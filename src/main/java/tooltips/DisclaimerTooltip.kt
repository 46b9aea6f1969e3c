package tooltips

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.prinelio.app.R
import popup.anchor.AnchoredPopup
import popup.anchor.PopupAnchor

/**
 * A bubble with an icon and a line of text, pointing at a view. A tap on it runs its click
 * action; when cancelable, a touch outside closes it.
 */
class DisclaimerTooltip private constructor(
    context: Context,
    parent: View,
    private val content: TextView,
    anchorView: View
) : AnchoredPopup(context, parent, ContextCompat.getDrawable(context, R.drawable.bg_tooltip), content, PopupAnchor(anchorView)) {

    constructor(context: Context, parent: View, text: String, anchorView: View, @DrawableRes iconRes: Int) :
        this(context, parent, TextView(context).apply {
            this.text = text
            setTextColor(0xFFFFFFFF.toInt())
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            compoundDrawablePadding = padding / 2
            setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        }, anchorView)

    fun setCancelable(cancelable: Boolean) = setOutsideTouchable(cancelable)

    fun setOnClick(action: () -> Unit) = content.setOnClickListener { action() }

    fun setOnDismiss(action: () -> Unit) = addOnDismissListener { action() }
}
