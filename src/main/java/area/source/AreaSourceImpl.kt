package area.source

import com.prinelio.datasource.local.model.Area
import io.reactivex.Maybe
import app.model.DataStoreHelper

/**
 * Implementation of [AreaSource]
 */
class AreaSourceImpl : AreaSource {

    /**
     * Gets an [Area] from the local database, deferred until subscription.
     *
     * @return a maybe with the Area, empty when none is stored.
     */
    override fun getArea(areaId: String): Maybe<Area> {
        // Defer runs the database lookup on each subscription, not when getArea is called.
        return Maybe.defer {
            loadArea(areaId)
        }
    }

    private fun loadArea(areaId: String): Maybe<Area> {
        // A null lookup result becomes an empty Maybe, never an error.
        return DataStoreHelper.findAreaByName(areaId)?.let {
            Maybe.just(it)
        } ?: Maybe.empty()
    }

}
