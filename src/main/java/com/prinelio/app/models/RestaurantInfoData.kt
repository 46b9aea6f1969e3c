/*
 * Holds a restaurant's display name and an optional logo string, both defaulting to empty.
 */
package com.prinelio.app.models

data class RestaurantInfoData(
    val name: String = "",
    val logo: String? = ""
)
