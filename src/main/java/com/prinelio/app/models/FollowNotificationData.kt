/*
 * Wraps the UserInfo that FollowNotification reads its avatar and name from.
 */
package com.prinelio.app.models

import com.prinelio.datasource.remote.model.other.UserInfo

data class FollowNotificationData(
    val userInfo: UserInfo
)
