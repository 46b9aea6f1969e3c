/*
 * Returns the offers of a delivery state, as a property accessor.
 */
package com.prinelio.app.layers.presentation.features.delivery

private object OffersProperty {
    fun get(s: DeliveryState)  = s.offers
}
