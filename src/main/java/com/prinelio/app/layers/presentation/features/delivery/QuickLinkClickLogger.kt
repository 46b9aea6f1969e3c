/*
 * Records a quick link click analytics event for the link name given at construction, when invoked
 * with a delivery state. The event carries the area and its ordering flag, so it is only sent once
 * user data has loaded.
 */
package com.prinelio.app.layers.presentation.features.delivery

import app.analytics.AnalyticsParams
import app.analytics.DisplayLabels
import com.airbnb.mvrx.Success
import com.prinelio.app.prinelioApplication

private class QuickLinkClickLogger(
        private val quickLinkName: String
) : (DeliveryState) -> Unit {
    override fun invoke(state: DeliveryState) {
        if (state.userData is Success) {
            val userData = state.userData()
            val analyticsParams = AnalyticsParams()
                    .put("Quick Link Name", "$quickLinkName QL")
                    .put("Area", userData.area.name)
                    .put("Area Ordering Flag", DisplayLabels.yesNoLabel(userData.area.isOrderingEnabled()))

            prinelioApplication.applicationInstance.prineLioAnalytics.registerCallback(
                    "Action: Clicked on Quick Link",
                    analyticsParams
            )
        }
    }
}
