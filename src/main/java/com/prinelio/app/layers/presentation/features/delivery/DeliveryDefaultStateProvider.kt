/*
 * Creates a new swipe-refresh helper on each call.
 */
package com.prinelio.app.layers.presentation.features.delivery

import app.presentation.SwipeRefreshHelper

class DeliveryDefaultStateProvider {
    fun invoke(): SwipeRefreshHelper {
        return SwipeRefreshHelper()
    }
}
