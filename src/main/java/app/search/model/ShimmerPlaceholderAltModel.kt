/*
 * Shows a shimmering loading placeholder for search results, starting the animation when it is
 * bound.
 */
package app.search.model

import app.holder.ViewBindingEpoxyModel
import app.ui.binding.ShimmerSearchResultBinding
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R

@EpoxyModelClass(layout = R.layout.shimmer_search_result)
abstract class ShimmerPlaceholderAltModel : ViewBindingEpoxyModel<ShimmerSearchResultBinding>() {

    override fun ShimmerSearchResultBinding.onBindBinding() {
        binding.shimmerRoot.startShimmer()
    }

    /**
     * Stops the animation started in onBindBinding so the shimmer does not keep running.
     */
    override fun ShimmerSearchResultBinding.bindBinding() {
        binding.shimmerRoot.stopShimmer()
    }
}
