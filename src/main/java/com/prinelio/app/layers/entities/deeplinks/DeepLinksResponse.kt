/*
 * Wraps a deep link result: type, lang and data are always required, while city and area may be
 * null.
 */
package com.prinelio.app.layers.entities.deeplinks

data class DeepLinksResponse(
    val type: String,
    val lang: String,
    val city: String?,
    val area: String?,
    val data: DeepLinkData
)
