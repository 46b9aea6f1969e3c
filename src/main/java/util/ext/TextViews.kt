package util.ext

import android.graphics.Paint
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Sets the text colour from a colour resource. */
fun TextView.setTextColorRes(@ColorRes color: Int) {
    setTextColor(ContextCompat.getColor(context, color))
}

/** Sets the text only when it differs from the shown one. */
fun TextView.updateText(text: CharSequence) {
    if (this.text.toString() != text.toString()) this.text = text
}

/** Draws the text struck through. */
fun TextView.applyStrikeThrough() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}
