/*
 * Payload for HelpfulNotification: the acting user, the item concerned, and an add flag.
 */
package com.prinelio.app.models

import com.prinelio.datasource.remote.model.other.ItemInfo
import com.prinelio.datasource.remote.model.other.UserInfo

data class HelpfulNotificationData(
    val userInfo: UserInfo,
    val itemInfo: ItemInfo,
    val add: Boolean
)
