/*
 * Maps a JSON payload whose data array lists section headers, each with En and Ar title and
 * subtitle variants. Every property has a default, so a no-argument instance holds an empty list
 * and empty strings.
 */
package com.prinelio.datasource.remote.model.delivery

import com.squareup.moshi.Json

data class DeliverySectionHeader(

        @Json(name = "data")
        val data: List<SectionHeader> = emptyList(),
) {
    /**
     * Only section_name differs from its Kotlin property name.
     */
    data class SectionHeader(
            @Json(name = "section_name")
            val sectionName: String = "",

            @Json(name = "titleEn")
            val titleEn: String = "",

            @Json(name = "titleAr")
            val titleAr: String = "",

            @Json(name = "subtitleEn")
            val subtitleEn: String = "",

            @Json(name = "subtitleAr")
            val subtitleAr: String = ""
    )
}
