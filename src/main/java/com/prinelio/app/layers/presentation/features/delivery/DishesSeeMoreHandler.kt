/*
 * Handles the dishes "see more" action by logging it through the fragment and then opening the
 * tags screen with the current ordering-enabled filter.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.prinelio.app.layers.presentation.features.delivery.tags.v1.TagsActivity

private class DishesSeeMoreHandler(
        private val fragment: DeliveryFragment
) : (DeliveryState) -> Unit {
    override fun invoke(state: DeliveryState) {
        // Analytics are skipped when user data has not loaded, but the tags screen still opens.
        state.userData()?.let {
            fragment.trackUserAnalytics(it,
                 "Action: Dishes See More"
            )
        }
        TagsActivity.start(
                fragment.requireActivity(),
                state.filters.orderingEnabled
        )
    }
}
