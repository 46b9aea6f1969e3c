/*
 * Shows a shimmering loading placeholder for autocomplete results, starting the animation in
 * onBindBinding.
 */
package app.search.model

import app.holder.ViewBindingEpoxyModel
import app.ui.binding.ShimmerAutoCompleteBinding
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R

@EpoxyModelClass(layout = R.layout.shimmer_auto_complete)
abstract class ShimmerPlaceholderModel : ViewBindingEpoxyModel<ShimmerAutoCompleteBinding>() {

    override fun ShimmerAutoCompleteBinding.onBindBinding() {
        binding.shimmerFrame.startShimmer()
    }

    /**
     * Stops the shimmer that onBindBinding started on the same frame.
     */
    override fun ShimmerAutoCompleteBinding.bindBinding() {
        binding.shimmerFrame.stopShimmer()
    }
}
