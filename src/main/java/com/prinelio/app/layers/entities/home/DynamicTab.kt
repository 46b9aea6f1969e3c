package com.prinelio.app.layers.entities.home

import com.squareup.moshi.Json

/**
 * The JSON key tabName is read into sectionName; the title fields keep their names.
 */
data class DynamicTab(
    @Json(name = "tabName")
    val sectionName: String = "",
    @Json(name = "titleEn")
    val titleEn: String = "",
    @Json(name = "titleAr")
    val titleAr: String = "")
