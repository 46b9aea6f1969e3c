/*
 * Notification model that passes updatedAt to the Notification base class and copies the sender's
 * avatar and name from data when it is built.
 */
package com.prinelio.app.models

import com.prinelio.datasource.remote.model.other.UserInfo

data class YumNotification(
    val notificationId: String = "",
    val notificationType: String = "",
    override val updatedAt: String = "",
    val read: Boolean = false,
    var opened: Boolean = false,
    val title: String= "",
    val body: String= "",
    val data: YumNotificationData,
    val aggregates: List<UserInfo> = emptyList(),
) : Notification(updatedAt = updatedAt) {

    /**
     * As body properties, these are not part of equals, hashCode, toString or copy.
     */
    var userImage: String? = data.userInfo.userAvatar
    var userName: String? = data.userInfo.userName
    /**
     * Fixed at construction to the size of aggregates, so an empty list gives 0.
     */
    val aggregatesNum : Int = aggregates.size
}
