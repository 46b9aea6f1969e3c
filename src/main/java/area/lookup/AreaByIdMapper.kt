package area.lookup

import area.AreaDataSource
import com.prinelio.datasource.local.model.Area
import io.reactivex.Maybe as k_2
import io.reactivex.functions.Function as g_2

class AreaByIdMapper(private val areaRepository: AreaDataSource) : g_2<String, k_2<Area>> {
    /**
     * The override narrows the interface's nullable k_2 result to a non-null one.
     */
    override fun apply(areaId: String): k_2<Area> {
        return areaRepository.getArea(areaId)
    }

}
