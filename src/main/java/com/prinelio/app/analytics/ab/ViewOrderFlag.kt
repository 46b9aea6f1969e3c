/*
 * Exposes the cancel-order view-order A/B flag, with defaultShow as default, as a function for
 * lazy().
 */
package com.prinelio.app.analytics.ab

internal class ViewOrderFlag(private val defaultShow : Boolean) : () -> Boolean {

    fun isEnabled() : Boolean = AbTestFlags.getBoolean("cancel_order_view_order",
            defaultShow)

    override fun invoke(): Boolean {
        return isEnabled()
    }
}
