/*
 * Switches a text view to a fixed offer-applied look: label, start icon, green text and
 * background.
 */
package com.prinelio.app.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.prinelio.app.R

class ToggleOfferTextView : AppCompatTextView {
    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    fun showOfferApplied() {

        text = context.getString(R.string.offer_applied)
        // The icon sits at the start edge, so it moves right in right-to-left layouts; zeros leave
        // other edges empty.
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_offer_applied_vd,
            0,
            0,
            0
        )
        setTextColor(ContextCompat.getColor(context, R.color.green_dark))
        background = ContextCompat.getDrawable(context, R.drawable.shape_rounded_rectangle_green_light)
        // Nothing here re-enables the view or restores its earlier look.
        isEnabled = false
    }
}
