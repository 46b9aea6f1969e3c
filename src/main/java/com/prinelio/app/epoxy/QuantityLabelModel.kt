/*
 * Full-width header. A positive quantity gets a plural string; zero or less gets a plain string.
 * An optional drawable is set at the end.
 */
package com.prinelio.app.epoxy

import app.ui.binding.ViewHeaderBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.holder.ViewBindingEpoxyModel

@EpoxyModelClass
abstract class QuantityLabelModel : ViewBindingEpoxyModel<ViewHeaderBinding>() {
    @EpoxyAttribute
    var quantity: Int = 0

    @EpoxyAttribute
    var quantityResId: Int = 0

    @EpoxyAttribute
    var stringResId: Int = 0

    @EpoxyAttribute
    var drawableEnd: Int = 0

    override fun ViewHeaderBinding.onBindBinding() {
        // quantity is passed twice: once to pick the plural form and once as the format argument.
        // For example, 3 selects the form for 3 and writes 3 into it. A quantity of 0 or below
        // uses stringResId instead.
        if (quantity > 0) {
            headerText.text =
                headerText.context.resources.getQuantityString(quantityResId, quantity, quantity)
        } else headerText.text = headerText.context.getString(stringResId)
        // A resource id of 0 means no drawable, so start, top and bottom stay empty. If
        // drawableEnd keeps its default of 0, the end stays empty as well.
        headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            drawableEnd,
            0
        )
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int =
        totalSpanCount
}
