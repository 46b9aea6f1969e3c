/*
 * Declares the remote calls for restaurant discovery: restaurant lists and searches by area and
 * zone, folders, highlighted tags, offers, announcements, promos and orders. Each call returns an
 * RxJava Single that emits one result or one error. The methods that return RestaurantResponse
 * carry the decoded search result together with a tracking value, which RestaurantApiImpl reads
 * from a response header, so callers that need that value must use these methods rather than a
 * plain model. Paging methods take page and pageSize, and position is passed either as one
 * nullable LatLng or as separate nullable latitude and longitude.
 */
package app.data.restaurant

import com.prinelio.app.layers.entities.delivery.RankedRestaurantsResponse
import com.prinelio.app.models.AnnouncementsResponse
import com.prinelio.app.models.ItemTagRestaurantsResponse
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.datasource.remote.model.lastorder.LastOrder
import com.prinelio.datasource.remote.model.offers.Offers
import com.prinelio.datasource.remote.model.order.OrderDetails
import com.prinelio.datasource.remote.model.others.FirstOrderPromo
import com.prinelio.datasource.remote.model.others.FolderResponse
import com.prinelio.datasource.remote.model.others.HighlightedTag
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single

interface RestaurantApi {
    fun getLastOrders(restaurantUUID: String?): Single<List<LastOrder>>
    fun getRelatedRestaurants(
        areaID: String,
        zoneID: String,
        category: String?,
        restaurant: String,
        page: Int,
        pageSize: Int
    ): Single<RestaurantResponse<RestaurantSearchResponse>>
    fun getFolders(areaID: String, zoneID: String?): Single<List<FolderResponse>>
    fun getHighlightedTag(
        areaID: String,
        zoneID: String,
        lat: Double?,
        lon: Double?,
        tagUUID: String
    ): Single<HighlightedTag>
    fun getFirstOrderPromo(
        areaUUID: String,
        numberOfOrders: Int,
        isReferred: Boolean
    ): Single<FirstOrderPromo>
    fun getOrderDetails(): Single<OrderDetails>
    fun getAnnouncements(areaUUID: String, zoneUUID: String): Single<AnnouncementsResponse>
    /**
     * These defaults are the only ones: an override cannot restate them, so calls made through
     * RestaurantApiImpl also get size null and appendAllTagsTypeUUID true when the arguments are
     * omitted.
     */
    fun getItemTagRestaurants(
        areaID: String,
        size: Long? = null,
        appendAllTagsTypeUUID: Boolean = true
    ): Single<List<ItemTagRestaurantsResponse>>
    /**
     * orderingEnabled and compact are plain Int, while the other flags are nullable Boolean;
     * RestaurantApiImpl forwards the nulls unchanged.
     */
    fun getDeliveryRestaurants(
        tag: String?,
        orderingEnabled: Int,
        promosEnabled: Boolean?,
        compact: Int,
        onlinePayment: Boolean?,
        quickDelivery: Boolean?,
        openNow: Boolean?,
        sort: String?,
        areaID: String,
        zoneID: String?,
        page: Int,
        pageSize: Int,
        fleetEnabled: Boolean?,
        rankingVariant: String?,
        myLatLng: LatLng?
    ): Single<RestaurantResponse<RestaurantSearchResponse>>
    /**
     * map carries free-form query pairs alongside the fixed area, zone, position and paging
     * arguments.
     */
    fun getRestaurants(
        map: Map<String, String>,
        areaID: String,
        zoneID: String?,
        myLatLng: LatLng?,
        page: Int,
        pageSize: Int
    ): Single<RestaurantResponse<RestaurantSearchResponse>>
    fun getAllOffers(
        includeDiscount: Boolean,
        areaID: String,
        zoneID: String,
        lat: Double?,
        lon: Double?,
        includeClosedRestaurants: Boolean,
        rankingVariant: String?
    ): Single<RestaurantResponse<RestaurantSearchResponse>>
    fun getRankedRestaurants(
        areaID: String,
        zoneID: String,
        latLng: LatLng?,
        queryMap: Map<String, String>
    ): Single<RankedRestaurantsResponse>
    fun getOffers(
        areaID: String,
        zoneID: String,
        includeClosedRestaurants: Boolean,
        lat: Double?,
        lon: Double?,
        rankingVariant: String?
    ): Single<Offers>
}
