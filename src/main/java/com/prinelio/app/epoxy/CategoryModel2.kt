/*
 * Epoxy row showing one category tag as an image and a name, with an optional click handler on the
 * whole row that bindBinding removes.
 */
package com.prinelio.app.epoxy

import android.view.View
import app.ui.binding.CategoryRowBinding2
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import com.prinelio.datasource.local.model.Tag
import app.holder.ViewBindingEpoxyModel
import app.prefs.PhotoUrl
import app.prefs.PhotoUrl.PhotoVersion
import app.spacing.SpacedItem
import app.util2.loadImageWithOptions

@EpoxyModelClass(layout = R.layout.row_category)
abstract class CategoryModel2 : ViewBindingEpoxyModel<CategoryRowBinding2>(), SpacedItem {

    /**
     * Hashed, so a changed tag makes Epoxy rebind the row, while a change to the click listener
     * alone does not.
     */
    @EpoxyAttribute
    lateinit var tag: Tag

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onClickListener: View.OnClickListener? = null

    override fun CategoryRowBinding2.onBindBinding() {
        imgCategory.loadImageWithOptions(
            PhotoUrl.buildUrl(tag.photo, PhotoVersion.Normal)
        )
        tvCategory.text = tag.displayName

        root.setOnClickListener(onClickListener)
    }

    override fun CategoryRowBinding2.bindBinding() {
        root.setOnClickListener(null)
    }

    /**
     * True unless the model's layout has been overridden away from the default row_category
     * resource.
     */
    override fun shouldApplySpacing(): Boolean = layout == R.layout.row_category
}
