/*
 * Epoxy model for a category row that shows the tag's photo at the Normal version, its display
 * name, and an optional click listener on the whole row.
 */
package com.prinelio.app.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.holder.ViewBindingEpoxyModel
import app.prefs.PhotoUrl
import app.spacing.SpacedItem
import app.ui.binding.CategoryRowBinding
import app.util2.loadImage
import com.prinelio.datasource.local.model.Tag

@EpoxyModelClass
abstract class TagModel : ViewBindingEpoxyModel<CategoryRowBinding>(), SpacedItem {
    @EpoxyAttribute
    lateinit var tag: Tag

    @EpoxyAttribute
    var onClickListener: View.OnClickListener? = null

    /**
     * Removes the row listener so a reused view carries no earlier handler. A null onClickListener
     * then leaves the row with no handler.
     */
    override fun CategoryRowBinding.bindBinding() {
        binding.layout.setOnClickListener(null)
    }

    override fun CategoryRowBinding.onBindBinding() {
        binding.imgCategory.loadImage(
            PhotoUrl.buildWithDefaults(
                tag.photo,
                PhotoUrl.PhotoVersion.Normal
            )
        )
        binding.tvCategory.text = tag.displayName
        binding.layout.setOnClickListener(onClickListener)
    }
}
