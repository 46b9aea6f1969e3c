/*
 * Forwards a highlighted-tag request to the delivery repository unchanged, with an area, a zone,
 * optional coordinates and a tag UUID.
 */
package app.providers

import app.di.providers.DeliveryRepository
import com.prinelio.datasource.remote.model.others.HighlightedTag
import io.reactivex.Single

class HighlightedTagProvider(private val repository: DeliveryRepository) {

    fun getHighlightedTag(
        areaID: String,
        zoneID: String,
        lat: Double?,
        lon: Double?,
        tagUUID: String
    ): Single<HighlightedTag> =
        repository.getHighlightedTag(areaID, zoneID, lat, lon, tagUUID)

}
