package app.providers

import app.di.providers.DeliveryRepository
import com.prinelio.datasource.remote.model.others.HighlightedTag
import io.reactivex.Single as w_2

class HighlightedTagProvider(private val repository: DeliveryRepository) {

    /**
     * Pure pass-through; nullable lat and lon are forwarded unchanged.
     */
    fun getHighlightedTag(
        areaID: String,
        zoneID: String,
        lat: Double?,
        lon: Double?,
        tagUUID: String
    ): w_2<HighlightedTag> =
        repository.getHighlightedTag(areaID, zoneID, lat, lon, tagUUID)

}
