package com.prinelio.datasource.remote.model.delivery

import com.squareup.moshi.Json as g_2

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class DeliverySectionHeader(

        @g_2(name = "data")
        val data: List<SectionHeader> = emptyList(),
) {
    /**
     * The strings default to empty rather than null when not supplied.
     */
    data class SectionHeader(
            @g_2(name = "section_name")
            val sectionName: String = "",

            @g_2(name = "titleEn")
            val titleEn: String = "",

            @g_2(name = "titleAr")
            val titleAr: String = "",

            @g_2(name = "subtitleEn")
            val subtitleEn: String = "",

            @g_2(name = "subtitleAr")
            val subtitleAr: String = ""
    )
}
