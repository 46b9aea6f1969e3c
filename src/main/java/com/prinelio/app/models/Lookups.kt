/*
 * Groups the reference lists for features, cities, areas, zones and tag categories in one value.
 * Every list defaults to empty, so a partly filled instance can be built from named arguments.
 */
package com.prinelio.app.models

import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.Feature
import com.prinelio.datasource.local.model.Tag
import com.prinelio.datasource.local.model.Zone

data class Lookups(
    val features: List<Feature> = emptyList(),
    val cities: List<City> = emptyList(),
    val areas: List<Area> = emptyList(),
    val zones: List<Zone> = emptyList(),
    val deliveryCategories: List<Tag> = emptyList(),
    val dineOutCategories: List<Tag> = emptyList(),
    val moods: List<Tag> = emptyList()
)
