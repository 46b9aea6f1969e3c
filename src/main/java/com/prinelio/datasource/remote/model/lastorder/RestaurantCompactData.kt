/*
 * Holds a restaurant's required name and a nullable logo with a non-null default.
 */
package com.prinelio.datasource.remote.model.lastorder

data class RestaurantCompactData(
    val name: String,
    val logo: String? = "",
)
