/*
 * Implements the delivery repository by forwarding requests to the injected RestaurantApi and
 * returning its Single. getItemTagRestaurants is the one method that adds work: it may prepend a
 * synthetic tag, then numbers every tag's id by its position. The remote data source is the only
 * state held, so the methods carry no ordering requirement among themselves.
 */
package app.di.providers

import app.data.restaurant.RestaurantApi
import com.prinelio.app.layers.entities.delivery.RankedRestaurantsResponse
import com.prinelio.app.models.AnnouncementsResponse
import com.prinelio.app.models.ItemTagRestaurantsResponse
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.datasource.local.model.Tag
import com.prinelio.datasource.remote.model.lastorder.LastOrder
import com.prinelio.datasource.remote.model.offers.Offers
import com.prinelio.datasource.remote.model.order.OrderDetails
import com.prinelio.datasource.remote.model.others.FirstOrderPromo
import com.prinelio.datasource.remote.model.others.FolderResponse
import com.prinelio.datasource.remote.model.others.HighlightedTag
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single

/**
 * [DeliveryRepository] implementation that delegates to the remote data source.
 */
class DeliveryRepositoryImpl(
    private val remoteDataSource: RestaurantApi
) : DeliveryRepository {

    /**
     * Pure pass-through; a null latLng is forwarded as null.
     */
    override fun getRankedRestaurants(areaID: String, zoneID: String, latLng: LatLng?, queryMap: Map<String, String>): Single<RankedRestaurantsResponse> {
        return remoteDataSource.getRankedRestaurants(areaID, zoneID, latLng, queryMap)
    }

    /**
     * zoneID is nullable here, unlike in getRankedRestaurants.
     */
    override fun getFolders(areaID: String, zoneID: String?): Single<List<FolderResponse>> {
        return remoteDataSource.getFolders(areaID, zoneID)
    }

    /**
     * Location goes as separate nullable lat and lon values rather than a LatLng.
     */
    override fun getHighlightedTag(areaID: String, zoneID: String, lat: Double?, lon: Double?, tagUUID: String): Single<HighlightedTag> {
        return remoteDataSource.getHighlightedTag(areaID, zoneID, lat, lon, tagUUID)
    }

    override fun getFirstOrderPromo(
        areaUUID: String,
        numberOfOrders: Int,
        isReferred: Boolean
    ): Single<FirstOrderPromo> {
        return remoteDataSource.getFirstOrderPromo(areaUUID, numberOfOrders, isReferred)
    }

    /**
     * Takes no identifiers; the result depends only on the remote data source.
     */
    override fun getOrderDetails(): Single<OrderDetails> {
        return remoteDataSource.getOrderDetails()
    }

    override fun getLastOrders(restaurantUUID: String?): Single<List<LastOrder>> {
        return remoteDataSource.getLastOrders(restaurantUUID)
    }

    /**
     * Writes each tag's id in place with its list index. For example, with the all tag prepended
     * to three tags, all gets 0 and the others get 1, 2 and 3. The list is wrapped in Single.just
     * only so it fits flatMap.
     */
    private fun setIdsToTags(tags: List<ItemTagRestaurantsResponse>): Single<List<ItemTagRestaurantsResponse>> {
        tags.forEachIndexed { index, itemTagRestaurantsResponse ->
            itemTagRestaurantsResponse.tag.id = index.toLong()
        }

        return Single.just(tags)
    }

    override fun getAnnouncements(areaUUID: String, zoneUUID: String): Single<AnnouncementsResponse> =
        remoteDataSource.getAnnouncements(areaUUID, zoneUUID)

    /**
     * page and pageSize are forwarded as given, with no bounds checks here.
     */
    override fun getRelatedRestaurants(areaID: String, zoneID: String, category: String?, restaurant: String, page: Int, pageSize: Int): Single<RestaurantResponse<RestaurantSearchResponse>> {
        return remoteDataSource.getRelatedRestaurants(areaID, zoneID, category, restaurant, page, pageSize)
    }

    /**
     * appendAllTagsTypeUUID is never sent to the remote call and only drives the local prepend.
     * With the flag on, an empty response still yields one all tag with id 0.
     */
    override fun getItemTagRestaurants(areaID: String, size: Long?, appendAllTagsTypeUUID: Boolean): Single<List<ItemTagRestaurantsResponse>> {
        return remoteDataSource.getItemTagRestaurants(areaID, size)
            .map { list ->
                // Optionally put a synthetic "all" tag in front before the tags are numbered
                if (appendAllTagsTypeUUID) {
                    // The synthetic tag sets only its uuid; its other Tag fields keep their
                    // defaults.
                    listOf(ItemTagRestaurantsResponse(Tag(uuid = "all_tag_uuid"))) + list
                } else {
                    list
                }
            }
            .flatMap { setIdsToTags(it) }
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
        // Fifteen arguments are passed by position; several share a type (Boolean?, String?), so a
        // reordering here or in RestaurantApi would still compile.
        return remoteDataSource.getDeliveryRestaurants(
            tag,
            orderingEnabled,
            promosEnabled,
            compact,
            onlinePayment,
            quickDelivery,
            openNow,
            sort,
            areaID,
            zoneID,
            page,
            pageSize,
            fleetEnabled,
            rankingVariant,
            myLatLng
        )
    }

    override fun getRestaurants(
        map: Map<String, String>,
        areaID: String,
        zoneID: String?,
        myLatLng: LatLng?,
        page: Int,
        pageSize: Int
    ): Single<RestaurantResponse<RestaurantSearchResponse>> {
        // The extra query map is forwarded untouched.
        return remoteDataSource.getRestaurants(map, areaID, zoneID, myLatLng, page, pageSize)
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
        // includeDiscount and includeClosedRestaurants are both Boolean, so swapping them would go
        // unnoticed by the compiler.
        return remoteDataSource.getAllOffers(
            includeDiscount,
            areaID,
            zoneID,
            lat,
            lon,
            includeClosedRestaurants,
            rankingVariant
        )
    }

    override fun getOffers(
        areaID: String,
        zoneID: String,
        includeClosedRestaurants: Boolean,
        lat: Double?,
        lon: Double?,
        rankingVariant: String?
    ): Single<Offers> {
        // Here includeClosedRestaurants comes before lat and lon, unlike in getAllOffers.
        return remoteDataSource.getOffers(
            areaID,
            zoneID,
            includeClosedRestaurants,
            lat,
            lon,
            rankingVariant
        )
    }
}
