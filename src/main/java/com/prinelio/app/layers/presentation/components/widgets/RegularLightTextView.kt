/*
 * A text view whose only addition is setTitle, which passes the given text straight to setText.
 */
package com.prinelio.app.layers.presentation.components.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class RegularLightTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    fun setTitle(text: CharSequence) {
        setText(text)
    }
}
