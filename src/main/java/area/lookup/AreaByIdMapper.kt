package area.lookup

import area.AreaDataSource
import com.prinelio.datasource.local.model.Area
import io.reactivex.Maybe
import io.reactivex.functions.Function

class AreaByIdMapper(private val areaRepository: AreaDataSource) : Function<String, Maybe<Area>> {
    /**
     * The override narrows the interface's nullable Maybe result to a non-null one.
     */
    override fun apply(areaId: String): Maybe<Area> {
        return areaRepository.getArea(areaId)
    }

}
