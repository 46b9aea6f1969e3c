/*
 * Full-width Epoxy row that shows one image resource and one string resource in an empty-state
 * layout.
 */
package com.prinelio.app.epoxy

import app.ui.binding.ViewProfileEmptyStateBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.holder.ViewBindingEpoxyModel

@EpoxyModelClass
abstract class IconTextModel : ViewBindingEpoxyModel<ViewProfileEmptyStateBinding>() {

    /**
     * Both resource ids default to 0 and are DoNotHash, so changing only an id does not mark the
     * model as changed. Callers must set real ids, because onBindBinding passes them straight to
     * setImageResource and setText.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    @set:JvmName("iconRes")
    var iconRes: Int = 0

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    @set:JvmName("textRes")
    var textRes: Int = 0

    override fun ViewProfileEmptyStateBinding.onBindBinding() {
        imgEmpty.setImageResource(iconRes)
        tvEmptyText.setText(textRes)
    }

    /**
     * Returning totalSpanCount makes the row cover every column, for example all 3 columns of a
     * 3-column grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }
}
