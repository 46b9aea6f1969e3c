/*
 * Holds one dynamic section read from JSON: a name, English and Arabic titles and subtitles, a raw
 * params string and a view type.
 */
package com.prinelio.app.layers.entities.delivery

import com.squareup.moshi.Json

/**
 * Only params and viewType are var, and viewType has no default and may be null.
 */
data class DynamicSection(
    @Json(name = "section_name") val sectionName: String = "",
    @Json(name = "titleEn") val titleEn: String = "",
    @Json(name = "titleAr") val titleAr: String = "",
    @Json(name = "subtitle_EN") val subtitleEn: String = "",
    @Json(name = "subtitle_AR") val subtitleAr: String = "",
    @Json(name = "be_params") var params: String = "",
    @Json(name = "viewType") var viewType: String?
)
