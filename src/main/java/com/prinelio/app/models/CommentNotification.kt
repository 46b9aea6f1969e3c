/*
 * Models one comment notification: updatedAt goes to the Notification base, and the other display
 * fields are derived once at construction.
 */
package com.prinelio.app.models

import com.prinelio.datasource.remote.model.other.UserInfo

data class CommentNotification(
    val notificationId: String = "",
    val notificationType: String = "",
    override val updatedAt: String = "",
    val read: Boolean = false,
    var opened: Boolean = false,
    val title: String = "",
    val body: String = "",
    val data: CommentNotificationData,
    val aggregates: List<UserInfo> = emptyList()
) : Notification(updatedAt) {
    /**
     * Read once from data at construction, then settable on its own.
     */
    var userImage: String? = data.userInfo.userAvatar
    var userName: String? = data.userInfo.userName

    val aggregatesNum: Int = aggregates.size
}
