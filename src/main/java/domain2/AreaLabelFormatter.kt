package domain2

import app.model.DataStoreHelper
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City

/**
 * Renders an [Area] for display: when [AreaSelectionFilter] matches,
 * the label is [allOfCityLabel][a] followed by the city; otherwise
 * it is the area's name.
 */
class AreaLabelFormatter : `is`.f_2<Area, City, String, String> {
    /**
     * A match gives the label, one space, then the city found for city.uuid, formatted with %s.
     */
    override fun a(area: Area, city: City, allOfCityLabel: String): String = if (AreaSelectionFilter().matches(area, city, Unit)) {
        String.format("%s %s", allOfCityLabel, DataStoreHelper.findCityByName(city.uuid))
    } else {
        area.name
    }
}
