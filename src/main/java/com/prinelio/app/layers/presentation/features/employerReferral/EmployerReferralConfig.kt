package com.prinelio.app.layers.presentation.features.employerReferral

import com.squareup.moshi.Json as JsonName

data class EmployerReferralConfig(
    @JsonName(name = "mainTitle")
    val screenHeader: String = "",
    @JsonName(name = "title")
    val title: String = "",
    @JsonName(name = "description")
    val description: String = "",
    @JsonName(name = "imageUrl")
    val imageUrl: String = ""
) {
    /**
     * Returns true when any one field is non-empty. A config with only imageUrl set counts; an
     * all-default one does not.
     */
    fun hasContent(): Boolean =
        screenHeader.isNotEmpty() || title.isNotEmpty() || description.isNotEmpty() || imageUrl.isNotEmpty()
}
