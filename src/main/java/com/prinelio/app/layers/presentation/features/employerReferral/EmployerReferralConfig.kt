/*
 * Holds referral screen text that Moshi parses from JSON, with the key mainTitle mapped to
 * screenHeader. A missing key gives an empty string.
 */
package com.prinelio.app.layers.presentation.features.employerReferral

import com.squareup.moshi.Json

data class EmployerReferralConfig(
    @Json(name = "mainTitle")
    val screenHeader: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "imageUrl")
    val imageUrl: String = ""
) {
    /**
     * Returns true if any field is non-empty. For example, only imageUrl set gives true.
     */
    fun hasContent(): Boolean =
        screenHeader.isNotEmpty() || title.isNotEmpty() || description.isNotEmpty() || imageUrl.isNotEmpty()
}
