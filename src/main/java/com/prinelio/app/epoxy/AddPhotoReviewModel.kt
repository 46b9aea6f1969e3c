/*
 * Epoxy model for the full-width header row with add-photo and add-review buttons. The controller
 * sets the two click listeners as attributes, and they are attached to the buttons when the view
 * is bound.
 */
package com.prinelio.app.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.holder.ViewBindingEpoxyModel
import app.spacing.SpacedItem
import app.ui.binding.ViewNewsfeedHeaderBinding

@EpoxyModelClass
abstract class AddPhotoReviewModel : ViewBindingEpoxyModel<ViewNewsfeedHeaderBinding>(), SpacedItem {

    @EpoxyAttribute
    lateinit var onAddPhotoClickListener: View.OnClickListener

    @EpoxyAttribute
    lateinit var onAddReviewClickListener: View.OnClickListener

    /**
     * Clears both button listeners, so a recycled view keeps no handlers from a previous model.
     */
    override fun ViewNewsfeedHeaderBinding.bindBinding() {
        binding.btnAddPhoto.setOnClickListener(null)
        binding.btnAddReview.setOnClickListener(null)
    }

    override fun ViewNewsfeedHeaderBinding.onBindBinding() {
        binding.btnAddPhoto.setOnClickListener(onAddPhotoClickListener)
        binding.btnAddReview.setOnClickListener(onAddReviewClickListener)
    }

    // the header always spans the full row
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int =
        totalSpanCount
}
