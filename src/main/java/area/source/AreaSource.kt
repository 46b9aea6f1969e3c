package area.source

import com.prinelio.datasource.local.model.Area
import io.reactivex.Maybe

/**
 * Source of [Area] data.
 */
interface AreaSource {

    /**
     * Gets an [Area] by its id.
     *
     * @return A maybe with the Area, empty when none is found.
     */
    fun getArea(areaId: String): Maybe<Area>


}
