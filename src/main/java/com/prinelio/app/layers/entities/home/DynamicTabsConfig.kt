package com.prinelio.app.layers.entities.home

import com.squareup.moshi.Json

/**
 * The JSON key dynamic_tabs is read into data, which defaults to an empty list.
 */
data class DynamicTabsConfig(
    @Json(name = "dynamic_tabs")
    val data: List<DynamicTab> = listOf()
)
