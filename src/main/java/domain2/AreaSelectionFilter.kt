package domain2

import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City

/**
 * Returns `true` when [area][a] does not belong to the given city,
 * or when it covers the whole city.
 */
class AreaSelectionFilter {
    /**
     * Compares UUIDs only, area.cityUUID against city.uuid, and no names are checked.
     */
    fun matches(area: Area, city: City, t3: Unit): Boolean = city.uuid != area.cityUUID || area.isAllOfCity
}
