/*
 * Holds optional location identifiers, each null unless set; it is not Parcelable.
 */
package com.prinelio.datasource.remote.model.others

import androidx.annotation.Keep

@Keep
data class Ref(
    val cityUUID: String? = null,
    val countryUUID: String? = null,
    val areaUUID: String? = null,
    val zoneUUID: String? = null
)
