/*
 * Translates feed responses between the remote and domain layers. A restaurant list can become
 * either one FeedRestaurantResponseDomain holding the total, or a flat list of FeedResult entries
 * for display that can start with a total header. Both paths build each restaurant through
 * toFeedRestaurant. The RestaurantResponse wrappers keep the token and map data only when it is
 * non-null. FeedQueryDomain and FeedQuery convert in both directions over the same fields.
 */
package app.mapper

import app.feed.domain.FeedQueryDomain
import app.menu.domain.RestaurantResponse2
import com.prinelio.datasource.remote.model.delivery.feedV2.request.FeedQuery
import com.prinelio.datasource.remote.model.delivery.feedV2.response.FeedRestaurantResponse
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import feed.FeedRestaurantResponseDomain
import feed.FeedResult

fun FeedRestaurantResponse.toFeedResult() = FeedRestaurantResponseDomain(
    total = total,
    restaurants = restaurants.map {
        it.toFeedRestaurant()
    }
)

/**
 * With isAddHeader true, a response with total 12 and 3 restaurants yields 4 items:
 * FeedResultTotal(12) at index 0, then the three restaurants in their original order.
 */
fun FeedRestaurantResponse.toFeedItems(isAddHeader: Boolean): List<FeedResult> {
    val feedItems = restaurants.map {
        it.toFeedListItem()
    }.toMutableList()
    if (isAddHeader) {
        feedItems.add(0, FeedResult.FeedResultTotal(total))
    }
    return feedItems
}

/**
 * Null entries are dropped from cuisines and items, but null offers are kept as an OfferDomain
 * with null text and type. The rating and online-ordering wrappers are always created, even when
 * the source object is null, and then hold null fields.
 */
fun FeedRestaurantResponse.Restaurant.toFeedRestaurant() =
    FeedRestaurantResponseDomain.RestaurantDomain(
        uuid = uuid,
        name = name,
        logo = logo,
        shortCode = shortCode,
        cuisines = cuisines?.filterNotNull(),
        reviewsRating = FeedRestaurantResponseDomain.ReviewsRatingDomain(
            rating = reviewsRating?.rating,
            numberOfReviews = reviewsRating?.numberOfReviews
        ),
        offers = offers?.map {
            FeedRestaurantResponseDomain.OfferDomain(
                text = it?.text,
                offerType = it?.offerType
            )
        },
        coverImage = coverImage,
        onlinePayment = onlinePayment,
        onlineOrdering = FeedRestaurantResponseDomain.OnlineOrderingDomain(
            deliveryFeesText = onlineOrdering?.deliveryFeesText,
            edt = onlineOrdering?.edt
        ),
        fleet = fleet,
        items = items?.filterNotNull()?.map {
            FeedRestaurantResponseDomain.ItemDomain(
                uuid = it.uuid,
                name = it.name,
                priceText = it.priceText,
                photoUrl = it.photoUrl
            )
        },
        openNow = openNow,
        secondsUntilOpen = secondsUntilOpen,
        secondsUntilClose = secondsUntilClose,
        isSponsorship = isSponsorship,
        restaurantZoneIsBusy = restaurantZoneIsBusy
    )

fun FeedRestaurantResponse.Restaurant.toFeedListItem(): FeedResult =
    FeedResult.FeedResultRestaurant(
        restaurantDomain = this.toFeedRestaurant()
    )

/**
 * A null data payload stays null while the token is still copied.
 */
fun RestaurantResponse<FeedRestaurantResponse>.toFeedResponse() =
    RestaurantResponse2(
        data = data?.toFeedResult(),
        token = token
    )

fun RestaurantResponse<FeedRestaurantResponse>.toFeedItemsResponse(isAddHeader: Boolean) =
    RestaurantResponse2(
        data = data?.toFeedItems(isAddHeader),
        token = token
    )

fun FeedQueryDomain.toFeedQuery() =
    FeedQuery(
        filters = filters,
        fields = fields,
        itemFields = itemFields,
        itemsSize = itemsSize,
        showSponsors = showSponsors,
        sort = sort,
        pagination = FeedQuery.FeedQueryPagination(
            size = pagination.size,
            number = pagination.number
        ),
        uiContext = uiContext,
        itemDiscountsSort = itemDiscountsSort
    )

/**
 * fields and itemFields go through an identity map, which builds new lists, so the domain query
 * does not share those list instances with the remote one.
 */
fun FeedQuery.toQueryModel() =
    FeedQueryDomain(
        filters = filters,
        fields = fields?.map { it },
        itemFields = itemFields?.map { it },
        itemsSize = itemsSize,
        showSponsors = showSponsors,
        sort = sort,
        pagination = FeedQueryDomain.FeedQueryPaginationDomain(
            size = pagination.size,
            number = pagination.number
        ),
        uiContext = uiContext,
        itemDiscountsSort = itemDiscountsSort
    )
