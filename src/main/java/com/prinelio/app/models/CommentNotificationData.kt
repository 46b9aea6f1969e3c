/*
 * Pairs the user and the item a comment notification refers to.
 */
package com.prinelio.app.models

import com.prinelio.datasource.remote.model.other.ItemInfo
import com.prinelio.datasource.remote.model.other.UserInfo

data class CommentNotificationData(
    val userInfo: UserInfo,
    val itemInfo: ItemInfo
)
