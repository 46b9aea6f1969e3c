/*
 * Moshi model for one pager page; any missing JSON field becomes an empty string.
 */
package com.prinelio.app.layers.presentation.features.corporateOnboarding

import com.squareup.moshi.Json

data class OnBoardingScreen(
    @Json(name = "imageUrl")
    val imageUrl: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "description")
    val description: String = ""
)
