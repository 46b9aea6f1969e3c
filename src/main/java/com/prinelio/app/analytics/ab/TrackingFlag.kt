/*
 * Exposes the cancel-order tracking A/B flag, with defaultShow as default, as a function for
 * lazy().
 */
package com.prinelio.app.analytics.ab

internal class TrackingFlag(private val defaultShow : Boolean) : () -> Boolean {

    fun isEnabled() : Boolean = AbTestFlags.getBoolean("cancel_order_tracking",
            defaultShow)

    override fun invoke(): Boolean {
        return isEnabled()
    }
}
