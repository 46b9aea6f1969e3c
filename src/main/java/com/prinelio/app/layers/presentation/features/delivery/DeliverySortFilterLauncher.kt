/*
 * Sort and filter click handler that tracks the click, then starts the sort-filter screen for a
 * result with options built from the given state.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.prinelio.app.views.activities.DiscoverySortFilterActivity

class DeliverySortFilterLauncher(
    private val fragment: DeliveryFragment,
) : Function1<DeliveryState, Unit> {
    override fun invoke(state: DeliveryState) {
        fragment.trackFilterClick()
        DiscoverySortFilterActivity.launchForResult(fragment, fragment.getSortFilterOptions(state))
    }
}
