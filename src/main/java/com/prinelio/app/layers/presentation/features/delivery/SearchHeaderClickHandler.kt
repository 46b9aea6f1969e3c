/*
 * Opens the search screen from the delivery header, passing the header search view, the area name,
 * its ordering flag and whether the new design is active.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.airbnb.mvrx.Success
import com.prinelio.app.layers.presentation.features.search.SearchActivity

internal class SearchHeaderClickHandler(
        private val fragment: DeliveryFragment
) : (DeliveryState) -> Unit {
    override fun invoke(state: DeliveryState) {
        // Taps before user data has loaded do nothing, since the area is needed for the search
        // screen.
        if (state.userData is Success) {
            val userData = state.userData()
            SearchActivity.start(
                    fragment.requireActivity(),
                    fragment.btnHeaderSearchView,
                    "search",
                    "Delivery",
                    userData.area.name,
                    userData.area.orderingEnabled,
                    state.isNewDesign
            )
        }
    }
}
