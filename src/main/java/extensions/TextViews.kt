package extensions

import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Sets the text, the four relative compound drawables (0 for none) and the text colour resource.
 */
fun TextView.setTextAndIcon(text: String, start: Int, top: Int, end: Int, bottom: Int, color: Int) {
    this.text = text
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
    setTextColor(ContextCompat.getColor(context, color))
}
