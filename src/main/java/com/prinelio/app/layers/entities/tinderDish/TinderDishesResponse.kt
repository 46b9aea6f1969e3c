/*
 * Wraps the TinderDish list carried by one response.
 */
package com.prinelio.app.layers.entities.tinderDish

data class TinderDishesResponse(val items: List<TinderDish>)
