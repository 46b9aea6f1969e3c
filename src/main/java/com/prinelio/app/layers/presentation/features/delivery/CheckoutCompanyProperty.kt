/*
 * Returns the checkout company of a delivery state, as a property accessor.
 */
package com.prinelio.app.layers.presentation.features.delivery

private object CheckoutCompanyProperty {
    fun get(s: DeliveryState) = s.checkoutCompany
}
