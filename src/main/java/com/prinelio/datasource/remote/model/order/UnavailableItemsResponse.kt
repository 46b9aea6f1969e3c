/*
 * Lists unavailable order items with an all-unavailable flag and restaurant data.
 */
package com.prinelio.datasource.remote.model.order

data class UnavailableItemsResponse (
    val isAllItemsUnavailable: Boolean,
    val unavailableItems: List<OrderItemResponse>,
    val restaurantData: RestaurantDataResponse
)
