/*
 * Holds a resolved city, area and zone, any of which may be null.
 */
package com.prinelio.app.models

import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.Zone

data class LocateMeResponse(
    val city: City?,
    val area: Area?,
    val zone: Zone?
) {
    /**
     * False only when all three are set.
     */
    fun isMissingInfo() = city == null || area == null || zone == null
}
