/*
 * Text row whose bind works out horizontal and vertical margins. TextRowHolder then sets the text,
 * its size in sp and its font, and applies the margins to the TextView. TextRowHolder is an inner
 * class, so it reads text, textSize and textFontRes from its enclosing model instance.
 */
package com.prinelio.app.epoxy

import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.content.res.ResourcesCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import app.util2.dpToPx

@EpoxyModelClass
abstract class TextRowModel : EpoxyModelWithHolder<TextRowModel.TextRowHolder>() {
    @EpoxyAttribute
    lateinit var text: String

    /**
     * Takes precedence over horizontalMarginRes and goes through dpToPx. horizontalMarginRes
     * defaults to spacing_2_5x, so the horizontal margin is 0 only when both are null.
     */
    @EpoxyAttribute
    var horizontalMarginPx: Int? = null

    @EpoxyAttribute
    @DimenRes
    var horizontalMarginRes: Int? = R.dimen.spacing_2_5x

    @EpoxyAttribute
    var verticalMarginPx: Int? = null

    /**
     * Resolved with resources.getDimension like a dimension id. With both vertical attributes
     * null, the vertical margin is 0.
     */
    @EpoxyAttribute
    var verticalMarginRes: Int? = null

    /**
     * Applied in sp units.
     */
    @EpoxyAttribute
    var textSize: Float = 14f

    @EpoxyAttribute
    var textFontRes: Int = R.font.regular

    override fun bind(holder: TextRowHolder) {
        // Uses the Px attribute first, then the resource's pixel size truncated by toInt, and
        // otherwise 0.
        val marginH = horizontalMarginPx?.dpToPx()?.toInt()
            ?: horizontalMarginRes?.let { holder.view.context.resources.getDimension(it).toInt() }
            ?: 0
        val marginV = verticalMarginPx?.dpToPx()?.toInt()
            ?: verticalMarginRes?.let { holder.view.context.resources.getDimension(it).toInt() }
            ?: 0

        holder.applyMargins(marginH, marginV)
    }

    inner class TextRowHolder : ListViewHolder() {
        private val textView by findView<TextView>(R.id.text1)

        fun applyMargins(marginHorizontal: Int, marginVertical: Int) {
            textView.text = text
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            textView.typeface = ResourcesCompat.getFont(view.context, textFontRes)

            // Copies the current params into LinearLayout.LayoutParams so that margins can be set,
            // then reassigns them, which requests a new layout.
            LinearLayout.LayoutParams(textView.layoutParams).apply {
                // Unlike SpacingModel, each side gets the full margin: a marginHorizontal of 20
                // puts 20 on both left and right.
                setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical)
                textView.layoutParams = this
            }
        }
    }
}
