/*
 * Placeholder row that starts the shimmer animation in onBindBinding and stops it in bindBinding.
 */
package com.prinelio.app.epoxy

import app.ui.binding.ShimmerSearchResultBinding
import com.airbnb.epoxy.EpoxyModelClass
import app.holder.ViewBindingEpoxyModel

@EpoxyModelClass
abstract class ShimmerModel : ViewBindingEpoxyModel<ShimmerSearchResultBinding>() {

    override fun ShimmerSearchResultBinding.onBindBinding() {
        shimmerRoot.startShimmer()
    }

    override fun ShimmerSearchResultBinding.bindBinding() {
        shimmerRoot.stopShimmer()
    }
}
