/*
 * Acts as a six-argument function object, so callers can invoke an instance directly like a
 * function. Each call passes the query map, area, zone, optional location, page and page size
 * unchanged to the delivery repository's getRestaurants.
 */
package app.providers

import app.di.providers.DeliveryRepository
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single

class RestaurantSearchOnMapProvider(private val repository: DeliveryRepository) :
    (Map<String, String>, String, String, LatLng?, Int, Int) -> Single<RestaurantResponse<RestaurantSearchResponse>> {

    override fun invoke(
        map: Map<String, String>,
        areaID: String,
        zoneID: String,
        myLatLng: LatLng?,
        page: Int,
        pageSize: Int
    ): Single<RestaurantResponse<RestaurantSearchResponse>> =
        repository.getRestaurants(map, areaID, zoneID, myLatLng, page, pageSize)

}
