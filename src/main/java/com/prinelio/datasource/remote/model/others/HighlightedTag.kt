/*
 * Groups restaurant tags under one tag identifier and its data, with no restaurants by default.
 */
package com.prinelio.datasource.remote.model.others

data class HighlightedTag(
  val tagUUID: String,
  val tagData: String,
  val restaurants: List<RestaurantTag> = emptyList()
)
