/*
 * Carries the user address identifier that the basket's address is changed to.
 */
package com.prinelio.app.layers.entities.basket.requests

data class EditBasketAddressRequest(val userAddressUUID: String)
