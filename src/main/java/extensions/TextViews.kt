package extensions

import android.graphics.Paint
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

/**
 * Sets the text, the four relative compound drawables (0 for none) and the text colour resource.
 */
fun TextView.setTextAndIcon(text: String, start: Int, top: Int, end: Int, bottom: Int, color: Int) {
    this.text = text
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
    setTextColor(ContextCompat.getColor(context, color))
}

/** Shows [html] as styled text. */
fun TextView.setHtml(html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/** Draws the text underlined. */
fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
