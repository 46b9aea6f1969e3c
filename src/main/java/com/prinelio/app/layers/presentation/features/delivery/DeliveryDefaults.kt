/*
 * Holds fixed starting requests for delivery: a RestaurantRequest with every filter flag off, no
 * sort, empty area and zone IDs, no location, and page 0 of size 5, plus a FeedQueryUi for
 * popular-sorted feed items that include unavailable ones.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.prinelio.presentation.delivery.feedv2.model.FeedQueryUi

object RequestDefaults {
val defaultRestaurantRequest = RestaurantRequest(
    tag = "all_tag_uuid",
    orderingEnabled = false,
    promosEnabled = false,
    compact = 0,
    onlinePayment = false,
    quickDelivery = false,
    openNow = false,
    sort = null,
    areaID = "",
    zoneID = "",
    page = 0,
    pageSize = 5,
    userAddress = null,
    myLatLng = null,
)

/**
 * Feed pagination starts at number 1 with size 10, while the restaurant request above starts at
 * page 0.
 */
val feedQuery = FeedQueryUi(
    filters = FeedQueryUi.QueryFiltersUi(
        showUnavailable = true
    ),
    fields = listOf(
        FeedQueryUi.FeedField.DELIVERY_DURATION,
        FeedQueryUi.FeedField.REVIEWS_RATING,
        FeedQueryUi.FeedField.OFFERS,
        FeedQueryUi.FeedField.FLEET,
        FeedQueryUi.FeedField.CUISINES,
    ),
    itemFields = listOf(
        FeedQueryUi.ItemField.MAX_PRICE
    ),
    itemsSize = FeedQueryUi.ItemsSize.FEED_ITEM_SIZE,
    includeMenuCategories = true,
    sort = FeedQueryUi.QuerySortUi(sortBy = FeedQueryUi.SortBy.POPULAR),
    pagination = FeedQueryUi.Pagination(size = 10, number = 1),
    uiContext = FeedQueryUi.UiContext.FEED,
)
}
