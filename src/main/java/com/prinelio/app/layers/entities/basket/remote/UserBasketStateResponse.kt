/*
 * Wraps one basket state as a plain string, not an enum.
 */
package com.prinelio.app.layers.entities.basket.remote

data class UserBasketStateResponse(val state: String)
