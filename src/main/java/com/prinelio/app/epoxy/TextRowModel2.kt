/*
 * Binds a text row from either a string resource or a plain string, with a size in sp, a bold or
 * regular font, and an optional start drawable with padding.
 */
package com.prinelio.app.epoxy

import android.util.TypedValue
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.prinelio.app.R
import app.ui.binding.TextMediumBinding
import app.holder.ViewBindingEpoxyModel
import kotlin.math.roundToInt

abstract class TextRowModel2 : ViewBindingEpoxyModel<TextMediumBinding>() {

    @EpoxyAttribute
    @StringRes
    var textRes: Int? = null

    @EpoxyAttribute
    var text: String? = null

    @EpoxyAttribute
    var bold: Boolean = false

    @EpoxyAttribute
    var drawableRes: Int = 0

    @EpoxyAttribute
    var drawablePaddingRes: Int = 0

    @EpoxyAttribute
    var textSize: Int = 16

    override fun TextMediumBinding.onBindBinding() {

        textRes?.let { res ->
            binding.textView.setText(res)
        }

        // text is applied after textRes, so it wins when both are set.
        text?.let { text ->
            binding.textView.text = text
        }

        // textSize is read as sp, so the default 16 follows the user's font scale.
        binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())

        // A recycled view may have shown a bold row, so a row that is not bold gets the regular
        // font back.
        binding.textView.typeface = ResourcesCompat.getFont(binding.root.context, if (bold) R.font.bold else R.font.regular)

        // 0 means no drawable and leaves the view's current compound drawables as they are.
        if (drawableRes != 0) {
            binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
        }

        if (drawablePaddingRes != 0) {
            // drawablePaddingRes names a dimension resource; its pixel value is rounded to the
            // nearest whole pixel.
            binding.textView.compoundDrawablePadding = binding.root.resources.getDimension(drawablePaddingRes).roundToInt()
        }
    }
}
