/*
 * Payload fields of a lookup item, each with a default value.
 */
package com.prinelio.app.models

import com.prinelio.datasource.remote.model.others.Location
import com.squareup.moshi.Json

data class LookupsItemData(
    val name: String = "",
    val description: String? = null,
    @Json(name = "photoUrl") val photo: String? = null,
    val centerLocation: Location? = null,
    val cities: List<String>? = null,
    val orderingEnabled: Boolean = false,
    val companyOffersEnabled: Boolean = false
)
