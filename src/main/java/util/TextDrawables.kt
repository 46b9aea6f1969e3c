package util

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.util2.setTextWithDrawables as setTextWithDrawablesOn

/**
 * The form the custom text views call: the view first, then app.util2's text, compound drawables,
 * text colour and optional background.
 */
fun setTextWithDrawables(
    textView: TextView,
    text: String,
    @DrawableRes drawableStart: Int,
    @DrawableRes drawableTop: Int,
    @DrawableRes drawableEnd: Int,
    @DrawableRes drawableBottom: Int,
    @ColorRes textColorResourceId: Int,
    @DrawableRes background: Int? = null
) = textView.setTextWithDrawablesOn(
    text, drawableStart, drawableTop, drawableEnd, drawableBottom, textColorResourceId, background
)
