/*
 * Models a helpful notification with the same shape as the follow one, but its data also carries
 * item info and an add flag.
 */
package com.prinelio.app.models

import com.prinelio.datasource.remote.model.other.UserInfo

data class HelpfulNotification(
    val notificationId: String = "",
    val notificationType: String = "",
    override val updatedAt: String = "",
    val read: Boolean = false,
    var opened: Boolean = false,
    val title: String = "",
    val body: String = "",
    val data: HelpfulNotificationData,
    val aggregates: List<UserInfo> = emptyList()
) : Notification(updatedAt) {

    /**
     * Set once from data.userInfo; being body properties, equals, hashCode and copy ignore these.
     */
    var userImage: String? = data.userInfo.userAvatar
    var userName: String? = data.userInfo.userName
    val aggregatesNum = aggregates.size
}
