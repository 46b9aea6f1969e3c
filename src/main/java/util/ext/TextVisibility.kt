package util.ext

import android.widget.TextView
import androidx.core.view.isVisible

/** Shows the text, and hides the view when there is none. */
fun TextView.setTextAndUpdateVisibility(value: CharSequence?) {
    text = value
    isVisible = !value.isNullOrEmpty()
}
