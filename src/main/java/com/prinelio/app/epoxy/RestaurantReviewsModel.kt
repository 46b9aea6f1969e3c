/*
 * Reviews header row with a count label, an add-review button and an options button. Only
 * reviewsCount is hashed, so a change in the count rebinds the row, while new listeners alone do
 * not.
 */
package com.prinelio.app.epoxy

import android.view.View
import app.ui.binding.RestaurantReviewsHeaderBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import app.holder.ViewBindingEpoxyModel
import app.util2.BranchUiHelper

@EpoxyModelClass
abstract class RestaurantReviewsModel : ViewBindingEpoxyModel<RestaurantReviewsHeaderBinding>() {
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var reviewsClickListener: View.OnClickListener? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var addReviewClickListener: View.OnClickListener? = null

    @EpoxyAttribute
    var reviewsCount: Int = 0

    override fun RestaurantReviewsHeaderBinding.onBindBinding() {
        // A count of zero or less falls back to the plain reviews label. For 3, the quantity 3
        // picks which plural form is used, and BranchUiHelper.formatCount(3) supplies the number
        // shown in the text.
        if (reviewsCount > 0) {
            numReviewsText.text = numReviewsText.context.resources.getQuantityString(
                R.plurals.label_s_reviews,
                reviewsCount,
                BranchUiHelper.formatCount(reviewsCount.toLong())
            )
        } else {
            numReviewsText.text = numReviewsText.context.getString(R.string.label_reviews)
        }
        addReviewButton.setOnClickListener(addReviewClickListener)
        // The options button receives reviewsClickListener.
        optionsButton.setOnClickListener(reviewsClickListener)
    }

    /**
     * Sets both button listeners attached in onBindBinding back to null.
     */
    override fun RestaurantReviewsHeaderBinding.bindBinding() {
        addReviewButton.setOnClickListener(null)
        optionsButton.setOnClickListener(null)
    }
}
