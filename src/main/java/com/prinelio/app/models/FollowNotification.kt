/*
 * Models a follow notification, passing updatedAt up to Notification and exposing the follower's
 * avatar, name and aggregated-user count as its own properties.
 */
package com.prinelio.app.models

import com.prinelio.datasource.remote.model.other.UserInfo

data class FollowNotification(
    val notificationId: String = "",
    val notificationType: String = "",
    override val updatedAt: String = "",
    val read: Boolean = false,
    var opened: Boolean = false,
    val title: String = "",
    val body: String = "",
    val data: FollowNotificationData,
    val aggregates: List<UserInfo> = emptyList()
) : Notification(updatedAt) {

    /**
     * Body properties copied from data.userInfo at construction, so equals, hashCode and copy
     * ignore them.
     */
    var userImage: String? = data.userInfo.userAvatar
    var userName: String? = data.userInfo.userName
    val aggregatesNum = aggregates.size

}
