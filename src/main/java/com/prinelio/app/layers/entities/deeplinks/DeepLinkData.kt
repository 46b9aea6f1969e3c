/*
 * Holds a deep link's payload; every field is nullable, so any of them can be absent from a given
 * link.
 */
package com.prinelio.app.layers.entities.deeplinks

data class DeepLinkData(
    val restaurant: String?,
    val branch: String?,
    val groupUUID: String?,
    val ordering: Boolean?,
    val dish: String?,
    val mood: String?,
    val dishesActivity: Boolean?,
    val orderShortCode: String?,
    val userShortCode: String?
)
