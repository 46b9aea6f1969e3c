/*
 * Wraps one AbTestFlags boolean lookup, with defaultShow as default, as a function lazy() can
 * take.
 */
package com.prinelio.app.analytics.ab

internal class AcceptedOutForDeliveryFlag(private val defaultShow : Boolean) : () -> Boolean {

    fun isEnabled() : Boolean = AbTestFlags.getBoolean("cancel_order_accepted_outForDelivery",
            defaultShow)

    override fun invoke(): Boolean {
        return isEnabled()
    }
}
