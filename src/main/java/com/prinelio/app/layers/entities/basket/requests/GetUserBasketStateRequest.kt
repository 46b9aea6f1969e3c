/*
 * Asks for a user's basket state by restaurant; the basket identifier may be null.
 */
package com.prinelio.app.layers.entities.basket.requests

data class GetUserBasketStateRequest(val restaurantUUID: String, val basketUUID: String?)
