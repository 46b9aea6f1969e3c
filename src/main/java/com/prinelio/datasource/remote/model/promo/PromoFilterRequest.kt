/*
 * Groups promo filter parameters: the branch identifier and size are required, and each other
 * criterion may be null.
 */
package com.prinelio.datasource.remote.model.promo

data class PromoFilterRequest(
    val branchUUID: String,
    val size: Int,
    val categories: List<String>?,
    val includeAllAreas: Boolean?,
    val includeAllRestaurants: Boolean?,
    val includeAllUsers: Boolean?,
    val onlyStretch: Boolean?,
    val sortingOrder: List<String>?
)
