/*
 * Header for a profile's reviews that shows a review-count label and wires an options button,
 * whose listener bindBinding clears.
 */
package com.prinelio.app.epoxy

import android.view.View
import app.ui.binding.ViewReviewsHeaderProfileBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import app.holder.ViewBindingEpoxyModel
import app.util2.BranchUiHelper
import app.util2.clearClickListener

@EpoxyModelClass(layout = R.layout.view_reviews_header_profile)
abstract class ReviewsHeaderModel : ViewBindingEpoxyModel<ViewReviewsHeaderProfileBinding>() {
    /**
     * Hashed, with a default of 0, so an unset count shows the plain label.
     */
    @EpoxyAttribute
    var reviewCount: Int = 0

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var optionsClickListener: View.OnClickListener? = null

    override fun ViewReviewsHeaderProfileBinding.onBindBinding() {
        // Zero or negative counts fall back to a plain label with no number; for a positive count
        // the plural form is chosen from the raw count, while the text uses the output of
        // formatCount.
        if (reviewCount > 0) {
            tvNumReviews.text = tvNumReviews.context.resources
                .getQuantityString(
                    R.plurals.label_s_reviews,
                    reviewCount,
                    BranchUiHelper.formatCount(reviewCount.toLong())
                )
        } else {
            tvNumReviews.text = tvNumReviews.context
                .getString(R.string.label_reviews)
        }
        btnOptions.setOnClickListener(optionsClickListener)
    }

    override fun ViewReviewsHeaderProfileBinding.bindBinding() {
        btnOptions.clearClickListener()
    }
}
