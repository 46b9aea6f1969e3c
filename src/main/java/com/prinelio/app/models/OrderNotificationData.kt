/*
 * Pairs an order's info with its restaurant, from which OrderNotification takes its image.
 */
package com.prinelio.app.models

import com.prinelio.datasource.remote.model.other.OrderInfo
import com.prinelio.datasource.remote.model.restaurant.Restaurant

data class OrderNotificationData(
    val orderInfo: OrderInfo,
    val restaurantInfo: Restaurant
)
