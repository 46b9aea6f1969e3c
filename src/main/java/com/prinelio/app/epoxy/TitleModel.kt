/*
 * Section title row with a See all button whose visibility and listener come from the model; the
 * row spans a full grid row.
 */
package com.prinelio.app.epoxy

import android.view.View
import app.ui.binding.ViewTitleHeaderBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import app.holder.ViewBindingEpoxyModel
import app.spacing.SpacedItem

@EpoxyModelClass(layout = R.layout.view_title_header)
abstract class TitleModel : ViewBindingEpoxyModel<ViewTitleHeaderBinding>(), SpacedItem {

    @EpoxyAttribute
    @JvmField
    var title: String? = null

    @EpoxyAttribute
    @JvmField
    var visible: Boolean = false

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var clickListener: View.OnClickListener? = null

    override fun ViewTitleHeaderBinding.onBindBinding() {
        tvTitle.text = title
        // INVISIBLE rather than GONE keeps the button's space, so the row's layout does not change
        // whether the button shows or not.
        btnSeeAll.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        btnSeeAll.setOnClickListener(clickListener)
    }

    override fun ViewTitleHeaderBinding.bindBinding() {
        btnSeeAll.setOnClickListener(null)
    }

    /**
     * With 3 spans, for example, the title takes all 3.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount
}
