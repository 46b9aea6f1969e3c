/*
 * Records a dish discovery analytics event when invoked with a delivery state, tagging it with the
 * dish tag and the position given at construction. The event also carries the user's area, so
 * nothing is sent until user data has loaded.
 */
package com.prinelio.app.layers.presentation.features.delivery

import app.analytics.AnalyticsParams
import app.analytics.DisplayLabels
import com.airbnb.mvrx.Success
import com.prinelio.app.prinelioApplication

private class DishDiscoveryLogger(
        private val dishTag: String,
        private val position: Int
) : (DeliveryState) -> Unit {
    override fun invoke(state: DeliveryState) {
        // While user data is loading, failed or not yet requested, the call returns without
        // logging.
        if (state.userData is Success) {
            val userData = state.userData()
            val analyticsParams = AnalyticsParams()
                    .put("SourceScreen", "Discovery Homepage")
                    .put("Parent Screen", "Delivery")
                    .put("Dish Tag", dishTag)
                    .put("Area", userData.area.name)
                    .put("Area Ordering Flag", DisplayLabels.yesNoLabel(userData.area.isOrderingEnabled()))
                    .put("Position", position)
            prinelioApplication.applicationInstance.prineLioAnalytics.registerCallback(
                    "Action: Dish Discovery",
                    analyticsParams
            )
        }
    }
}
