/*
 * Loads ranked restaurants from the delivery repository. For offer and flash sections, it drops
 * restaurants that have neither an offer nor a hybrid offer. It then rebuilds the response from
 * the filtered list and the original flash offer end time.
 */
package app.providers

import app.di.providers.DeliveryRepository
import com.prinelio.app.layers.entities.delivery.DynamicSectionViewTypes
import com.prinelio.app.layers.entities.delivery.RankedRestaurantsResponse
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single

class RankedRestaurantsProvider(private val repository: DeliveryRepository) {

    fun getRankedRestaurants(
        areaID: String,
        zoneID: String,
        latLng: LatLng?,
        queryMap: Map<String, String>,
        viewType: String?
    ): Single<RankedRestaurantsResponse> {
        return repository.getRankedRestaurants(areaID, zoneID, latLng, queryMap)
            .map {
                RankedRestaurantsResponse(
                    it.data.filter { restaurant ->
                        // Offer sections only keep restaurants that have an offer
                        val isOffersSection = DynamicSectionViewTypes.OFFERS.value == viewType ||
                            DynamicSectionViewTypes.FLASH.value == viewType
                        // Example: when viewType is null or any other value, every restaurant is
                        // kept; when it is the flash value, a restaurant with only a hybridOffer
                        // stays and one with neither is removed.
                        !isOffersSection || restaurant.data.offer != null || restaurant.data.hybridOffer != null
                    },
                    it.flashOfferEndTime
                )
            }
    }

}
