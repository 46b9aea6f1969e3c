/*
 * A notification about an order, with read and opened flags and order and restaurant data.
 */
package com.prinelio.app.models

data class OrderNotification(
    val notificationId: String = "",
    val notificationType: String = "",
    override val updatedAt: String = "",
    val read: Boolean = false,
    var opened: Boolean = false,
    val title: String = "",
    val body: String = "",
    val data: OrderNotificationData
) : Notification(updatedAt) {

    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString; it starts as
     * the restaurant's logo.
     */
    var image: String? = data.restaurantInfo.data.logo
}
