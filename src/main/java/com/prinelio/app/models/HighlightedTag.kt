/*
 * Holds a tag's identifier and data with its restaurant links, which default to an empty list.
 */
package com.prinelio.app.models

data class HighlightedTag(
    val tagUUID: String,
    val tagData: String,
    val restaurants: List<RestaurantTag> = emptyList()
)
