/*
 * Holds a single promo code string to be applied to a basket.
 */
package com.prinelio.app.layers.entities.basket.requests

data class ApplyPromo(val promoCode:String)
