/*
 * Implements RestaurantApi by delegating each call to DiscoveryApi, often under a different method
 * name. Most methods return DiscoveryApi's Single unchanged. The four restaurant-list calls
 * instead receive a Retrofit Response: each first checks its status, then wraps the body and the
 * X-Tracking header into a RestaurantResponse, and that order keeps a failed response from ever
 * being wrapped. LatLng arguments are split into nullable latitude and longitude before they are
 * sent.
 */
package app.data.restaurant

import app.config.source.DiscoveryApi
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
import retrofit2.HttpException
import retrofit2.Response

class RestaurantApiImpl(
    private val api: DiscoveryApi
) : RestaurantApi {
    /**
     * Reads the X-Tracking response header. OkHttp's Headers.get matches the name
     * case-insensitively, returns the last value if the header repeats and returns null if it is
     * absent, and that value is what RestaurantResponse then holds.
     */
    private fun <T> Response<T>.getTrackingHeader(): String? =
        this.headers().get("X-Tracking")

    /**
     * Throws HttpException for any status outside 200 to 299. It runs inside doOnSuccess, where
     * RxJava turns the thrown exception into the Single's error, so subscribers get it in onError
     * instead of a crash. For example, a 404 reaches onError and the following map never runs.
     */
    private fun <T> Response<T>.ensureSuccessful() {
        if (!this.isSuccessful()) {
            throw HttpException(this)
        }
    }

    /**
     * Pairs the body with the tracking header. The cast is unchecked because T is erased, so no
     * type check happens here. Callers run ensureSuccessful first because only a successful
     * Retrofit response carries a parsed body.
     */
    private fun <T> Response<T>.buildRestaurantResponse(): RestaurantResponse<T> {
        return RestaurantResponse(this.body() as T, this.getTrackingHeader())
    }

    override fun getLastOrders(restaruantUUID: String?): Single<List<LastOrder>> {
        return api.getLastOrders(restaruantUUID)
    }

    override fun getRelatedRestaurants(
        areaID: String,
        zoneID: String,
        category: String?,
        restaurant: String,
        page: Int,
        pageSize: Int
    ): Single<RestaurantResponse<RestaurantSearchResponse>> {
        return api.getRelatedRestaurants(areaID, zoneID, category, restaurant, page, pageSize)
            .doOnSuccess { it.ensureSuccessful() }
            .map { it.buildRestaurantResponse() }
    }

    override fun getFolders(areaID: String, zoneID: String?): Single<List<FolderResponse>> {
        return api.getFilterFolders(areaID, zoneID)
    }

    override fun getHighlightedTag(
        areaID: String,
        zoneID: String,
        lat: Double?,
        lon: Double?,
        tagUUID: String
    ): Single<HighlightedTag> {
        return api.getHighlightedTag(areaID, zoneID, lat, lon, tagUUID)
    }

    override fun getFirstOrderPromo(
        areaUUID: String,
        numberOfOrders: Int,
        isReferred: Boolean
    ): Single<FirstOrderPromo> {
        return api.getFirstOrderPromo(areaUUID, numberOfOrders, isReferred)
    }

    override fun getOrderDetails(): Single<OrderDetails> {
        return api.getLastActiveOrder()
    }

    override fun getAnnouncements(areaUUID: String, zoneUUID: String): Single<AnnouncementsResponse> {
        return api.getAnnouncements(areaUUID, zoneUUID)
    }

    override fun getItemTagRestaurants(
        areaID: String,
        size: Long?,
        appendAllTagsTypeUUID: Boolean
    ): Single<List<ItemTagRestaurantsResponse>> {
        return api.getCategories(areaID, size)
    }

    override fun getDeliveryRestaurants(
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
    ): Single<RestaurantResponse<RestaurantSearchResponse>> {
        // Named arguments keep each value bound to the right DiscoveryApi parameter despite the
        // long list; a null myLatLng sends both lat and lon as null.
        return api.searchRestaurants(
            tag = tag,
            orderingEnabled = orderingEnabled,
            promosEnabled = promosEnabled,
            compact = compact,
            onlinePayment = onlinePayment,
            quickDelivery = quickDelivery,
            openNow = openNow,
            sort = sort,
            areaID = areaID,
            zoneID = zoneID,
            page = page,
            pageSize = pageSize,
            fleetEnabled = fleetEnabled,
            rankingVariant = rankingVariant,
            lat = myLatLng?.latitude,
            lon = myLatLng?.longitude
        ).doOnSuccess { it.ensureSuccessful() }.map { it.buildRestaurantResponse() }
    }

    override fun getRestaurants(
        map: Map<String, String>,
        areaID: String,
        zoneID: String?,
        myLatLng: LatLng?,
        page: Int,
        pageSize: Int
    ): Single<RestaurantResponse<RestaurantSearchResponse>> {
        // This is a positional call: map comes first, and latitude and longitude sit between
        // zoneID and page, unlike this method's own parameter order.
        return api.searchRestaurantsWithQuery(map, areaID, zoneID, myLatLng?.latitude, myLatLng?.longitude, page, pageSize)
            .doOnSuccess { it.ensureSuccessful() }
            .map { it.buildRestaurantResponse() }
    }

    override fun getAllOffers(
        includeDiscount: Boolean,
        areaID: String,
        zoneID: String,
        lat: Double?,
        lon: Double?,
        includeClosedRestaurants: Boolean,
        rankingVariant: String?
    ): Single<RestaurantResponse<RestaurantSearchResponse>> {
        // Arguments are positional, and includeClosedRestaurants is placed before lat and lon
        // here, unlike this method's own order, so any change to DiscoveryApi.getAllOffers must
        // keep the two orders in step.
        return api.getAllOffers(
            includeDiscount,
            areaID,
            zoneID,
            includeClosedRestaurants,
            lat,
            lon,
            rankingVariant
        ).doOnSuccess { it.ensureSuccessful() }.map { it.buildRestaurantResponse() }
    }

    override fun getRankedRestaurants(
        areaID: String,
        zoneID: String,
        latLng: LatLng?,
        queryMap: Map<String, String>
    ): Single<RankedRestaurantsResponse> {
        // Unlike the four list calls above, this result is returned as is, with no status check
        // and no tracking header.
        return api.getCalviTix(areaID, zoneID, latLng?.latitude, latLng?.longitude, queryMap)
    }

    override fun getOffers(
        areaID: String,
        zoneID: String,
        includeClosedRestaurants: Boolean,
        lat: Double?,
        lon: Double?,
        rankingVariant: String?
    ): Single<Offers> {
        // Renames areaID and zoneID to DiscoveryApi's areaUUID and zoneUUID; the Offers model is
        // returned without a tracking header.
        return api.getOffers(
            areaUUID = areaID,
            zoneUUID = zoneID,
            includeClosedRestaurants = includeClosedRestaurants,
            lat = lat,
            lon = lon,
            rankingVariant = rankingVariant
        )
    }
}
