package util.ext

import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes

/**
 * Text-field helpers of the promo sheets, the checkout receipt and the basket rows.
 */
object EditTextHelper {

    /** Colours a text from a colour resource. */
    @JvmStatic
    fun colorText(textView: TextView, @ColorRes color: Int) = textView.setTextColorRes(color)

    /** An edit of the field clears the error it shows. */
    fun handleTextChanged(editText: EditText, text: CharSequence?) = editText.clearErrorOnTextChange(text)

    fun applyStrikeThrough(textView: TextView) = textView.applyStrikeThrough()
}

/** Clears the error the field shows once its text is edited. */
fun EditText.clearErrorOnTextChange(text: CharSequence?) {
    if (error != null) error = null
}
