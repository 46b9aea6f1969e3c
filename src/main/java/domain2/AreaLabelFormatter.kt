package domain2

import app.model.DataStoreHelper
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import io.reactivex.functions.Function3

/**
 * Renders an [Area] for display: when [AreaSelectionFilter] matches,
 * the label is [allOfCityLabel][a] followed by the city; otherwise
 * it is the area's name.
 */
class AreaLabelFormatter : Function3<Area, City, String, String> {
    /**
     * A match gives the label, one space, then the city found for city.uuid, formatted with %s.
     */
    override fun apply(area: Area, city: City, allOfCityLabel: String): String = if (AreaSelectionFilter().matches(area, city, Unit)) {
        String.format("%s %s", allOfCityLabel, DataStoreHelper.findCityByName(city.uuid))
    } else {
        area.name
    }
}
