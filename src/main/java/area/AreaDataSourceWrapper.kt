/*
 * Adapts any AreaSource to AreaDataSource by delegating getArea unchanged, empty Maybe included.
 */
package area

import area.source.AreaSource
import com.prinelio.datasource.local.model.Area
import io.reactivex.Maybe

class AreaDataSourceWrapper(private val localDataSource: AreaSource) : AreaDataSource {

    override fun getArea(areaId: String): Maybe<Area> {
        return localDataSource.getArea(areaId)
    }
}
