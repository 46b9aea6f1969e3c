/*
 * Implements the feed remote calls over DeliveryApi. The folder and category calls pass the API
 * result through, unwrapping only the folder list. The two restaurant searches first check the
 * HTTP status in doOnSuccess. An HttpException thrown there turns the Single into an error. Only
 * after that check is the Retrofit Response mapped into a RestaurantResponse holding the body and
 * the X-Tracking header.
 */
package app.feed.data

import app.data.delivery.DeliveryApi
import com.prinelio.datasource.remote.model.delivery.RestaurantFeedResponse
import com.prinelio.datasource.remote.model.delivery.feedV2.request.FeedQuery
import com.prinelio.datasource.remote.model.delivery.feedV2.response.FeedRestaurantResponse
import com.prinelio.datasource.remote.model.delivery.folder.FolderItem
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.prinelio.datasource.remote.model.tags.ItemTagRestaurantsResponse
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response

internal class FeedRemoteDataSourceImpl(
    private val apiService: DeliveryApi
) : FeedRemoteDataSource {
    override fun getFolders(): Single<List<FolderItem>> {
        // Unlike the searches, no status check runs here; the folder list is read straight from
        // the API result.
        return apiService.fetchQuickBrowseFolders().map { it.folders }
    }

    override fun getItemTagRestaurants(
        areaUUID: String,
        size: Long?
    ): Single<List<ItemTagRestaurantsResponse>> {
        return apiService.fetchCategories(areaUUID, size)
    }

    override fun getFeedRestaurants(feedQuery: FeedQuery): Single<RestaurantResponse<FeedRestaurantResponse>> {
        // verifyResponse runs before map, so createRestaurantsData never sees a non-2xx response.
        return apiService.searchFeed(feedQuery).doOnSuccess { verifyResponse(it) }
            .map { response -> createRestaurantsData(response) }
    }

    /**
     * Latitude and longitude are renamed to lat and lon for the API, and the tag is defaulted;
     * every other argument is forwarded unchanged.
     */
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
        latitude: Double?,
        longitude: Double?
    ): Single<RestaurantResponse<RestaurantFeedResponse>> {
        return apiService.searchRestaurantsByItemTag(
            // The endpoint's category is required; no tag asks for every category.
            tag = tag ?: "",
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
            lat = latitude,
            lon = longitude
        )
            .doOnSuccess { verifyResponse(it) }
            .map { createRestaurantsData(it) }
    }

    private fun <T> createRestaurantsData(response: Response<T>): RestaurantResponse<T> {
        // Only successful responses get here, but body() can still be null, for example on an
        // empty 2xx reply.
        // An empty body passes through as null data (the cast does not check), and the mappers
        // read data null-safely.
        @Suppress("UNCHECKED_CAST")
        return RestaurantResponse(response.body() as T, getTrackingHeader(response))
    }

    /**
     * Returns null when the header is absent; OkHttp's header lookup ignores the case of the name.
     */
    private fun <T> getTrackingHeader(response: Response<T>): String? {
        return response.headers()["X-Tracking"]
    }

    private fun <T> verifyResponse(response: Response<T>) {
        // Throwing inside doOnSuccess makes the Single signal onError with the Response attached,
        // so callers can read its status code.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }

    }
}
