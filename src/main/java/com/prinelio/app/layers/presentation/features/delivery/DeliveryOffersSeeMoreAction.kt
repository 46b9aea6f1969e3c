/*
 * Click action for the offers "see more" button: it tracks analytics for the captured state's user
 * data, then opens the offers screen.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.prinelio.app.layers.presentation.features.delivery.offers.OffersActivity

class DeliveryOffersSeeMoreAction(
    private val state: DeliveryState,
    private val fragment: DeliveryFragment,
) : Function0<Unit> {
    override fun invoke() {
        // Analytics is skipped while user data has no value, but the screen still opens.
        state.userData()?.let {
            fragment.trackUserAnalytics(
                it,
                "Action: Offers See More"
            )
        }
        OffersActivity.Companion.start(fragment.requireActivity())
    }
}
