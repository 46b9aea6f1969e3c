/*
 * Wraps a list of TinderDish records in one response object.
 */
package com.prinelio.datasource.remote.model.tinderDish

data class TinderDishesResponse(
  val items: List<TinderDish>
)
