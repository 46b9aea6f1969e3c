/*
 * Wraps the JSON "dynamic_sections" array, which defaults to an empty list.
 */
package com.prinelio.app.layers.entities.delivery

import com.squareup.moshi.Json

data class CalviTixConfig(
    @Json(name = "dynamic_sections") val data: List<DynamicSection> = emptyList()
)
