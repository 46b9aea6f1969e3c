/*
 * Groups three cancel-order A/B flags with one shared default; each is read once, on first access,
 * then reused.
 */
package com.prinelio.app.analytics.ab

class CancelOrder(defaultShow : Boolean) {

    /**
     * Flag objects serve directly as lazy() initializers.
     */
    private val trackingFlag : Lazy<Boolean> = lazy(TrackingFlag(defaultShow))

    private val acceptedOutForDeliveryFlag : Lazy<Boolean> = lazy(
            AcceptedOutForDeliveryFlag(defaultShow))
    private val viewOrderFlag : Lazy<Boolean> = lazy(ViewOrderFlag(defaultShow))




    val isAcceptedOutForDelivery
        get() = acceptedOutForDeliveryFlag.value

    val isTracking
        get() = trackingFlag.value

    val isViewOrder
        get() = viewOrderFlag.value

}
