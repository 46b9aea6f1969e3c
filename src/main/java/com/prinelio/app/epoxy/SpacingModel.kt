/*
 * Configurable spacer row. bind works out a height, horizontal and vertical margins and a
 * background color from either direct values or resource ids, and SpacingHolder applies them to
 * one View. For each value the Px attribute wins, then the resource, then 0. Every attribute is
 * hashed, so changing any of them rebinds the row.
 */
package com.prinelio.app.epoxy

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import app.util2.dpToPx

@EpoxyModelClass
abstract class SpacingModel : EpoxyModelWithHolder<SpacingModel.SpacingHolder>() {

    /**
     * The value goes through dpToPx before use, like the other Px attributes here.
     */
    @EpoxyAttribute
    var heightPx: Float? = null

    @EpoxyAttribute
    @DimenRes
    var heightRes: Int? = null

    @EpoxyAttribute
    var marginHorizontalPx: Float? = null

    @EpoxyAttribute
    @DimenRes
    var marginHorizontalRes: Int? = null

    @EpoxyAttribute
    var marginVerticalPx: Float? = null

    @EpoxyAttribute
    @DimenRes
    var marginVerticalRes: Int? = null

    /**
     * Checked before colorRes. Color.parseColor throws IllegalArgumentException for a string it
     * cannot parse.
     */
    @EpoxyAttribute
    var colorHex: String? = null

    @EpoxyAttribute
    @ColorRes
    var colorRes: Int? = null

    override fun bind(holder: SpacingHolder) {
        val height = heightPx?.dpToPx()
            ?: heightRes?.let { holder.view.context.resources.getDimension(it).toInt() }
            ?: 0
        val marginHorizontal = marginHorizontalPx?.dpToPx()
            ?: marginHorizontalRes?.let { holder.view.context.resources.getDimension(it).toInt() }
            ?: 0
        val marginVertical = marginVerticalPx?.dpToPx()
            ?: marginVerticalRes?.let { holder.view.context.resources.getDimension(it).toInt() }
            ?: 0
        // When neither colorHex nor colorRes is set, the result is 0, a fully transparent color.
        val backgroundColor = colorHex?.let { Color.parseColor(it) }
            ?: colorRes?.let { ContextCompat.getColor(holder.view.context, it) }
            ?: 0

        holder.applyLayout(height, backgroundColor, marginHorizontal, marginVertical)
    }

    class SpacingHolder : ListViewHolder() {
        val spacingView by findView<View>(R.id.spacing)

        fun applyLayout(heightInPx: Int, color: Int?, marginHorizontal: Int, marginVertical: Int) {
            spacingView.layoutParams.height = heightInPx
            // bind always passes a non-null color, so the background is set on every bind,
            // including to transparent 0.
            color?.let { spacingView.setBackgroundColor(it) }

            // Copies the current params into LinearLayout.LayoutParams, which keeps the height set
            // just above, so that margins can be set. It then reassigns them, and that requests a
            // new layout.
            LinearLayout.LayoutParams(spacingView.layoutParams).apply {
                // Each total margin is split across both sides with integer division: 16 gives 8
                // on each side, and 15 gives 7 on each side, losing 1 pixel.
                setMargins(
                    marginHorizontal / 2,
                    marginVertical / 2,
                    marginHorizontal / 2,
                    marginVertical / 2
                )
                spacingView.layoutParams = this
            }
        }
    }
}
