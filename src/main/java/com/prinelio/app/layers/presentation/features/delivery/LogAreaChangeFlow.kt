/*
 * Sends the Discovery_Delivery screen analytics event once the user data load has succeeded. The
 * event carries the area name, its ordering flag as a yes/no label and the remote config rendered
 * as a query string.
 */
package com.prinelio.app.layers.presentation.features.delivery

import app.analytics.AnalyticsParams
import app.analytics.DisplayLabels
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.prinelio.app.prinelioApplication
import app.config.RemoteConfig2

private object LogAreaChangeFlow {
    fun logAreaChange(state: Async<DeliveryUserData>) {
        // Any Async state other than Success logs nothing, so calls made while loading or after a
        // failure send no event.
        when(state) {
            is Success -> {
                val userData = state()
                val analyticsParams = AnalyticsParams()
                        .put("Area", userData.area.name)
                        .put("Area Ordering Flag", DisplayLabels.yesNoLabel(userData.area.orderingEnabled))
                        .put("Firebase Remote Config", RemoteConfig2.INSTANCE.toQueryString())

                prinelioApplication.applicationInstance.prineLioAnalytics.registerCallback(
                        "Screen: Discovery_Delivery",
                        analyticsParams
                )
            }
            else -> Unit
        }
    }
}
