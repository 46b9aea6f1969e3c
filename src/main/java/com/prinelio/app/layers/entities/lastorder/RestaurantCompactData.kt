/*
 * Holds a name and an optional logo, which has a default when not passed.
 */
package com.prinelio.app.layers.entities.lastorder

data class RestaurantCompactData(
    val name: String,
    val logo: String? = ""
)
