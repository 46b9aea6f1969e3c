/*
 * Epoxy model for a shimmer placeholder. One hook starts the shimmer animation and the other stops
 * it.
 */
package app.epoxy.items

import app.holder.ViewBindingEpoxyModel
import app.ui.binding.ShimmerDishTagBinding

abstract class ShimmerModel : ViewBindingEpoxyModel<ShimmerDishTagBinding>() {

    override fun ShimmerDishTagBinding.onBindBinding() {
        shimmerLayout.startShimmer()
    }

    override fun ShimmerDishTagBinding.bindBinding() {
        shimmerLayout.stopShimmer()
    }

}
