/*
 * Groups a UserInfo, an ItemInfo and a Boolean add flag into one value.
 */
package com.prinelio.app.models

import com.prinelio.datasource.remote.model.other.ItemInfo
import com.prinelio.datasource.remote.model.other.UserInfo

data class YumNotificationData(
    val userInfo: UserInfo,
    val itemInfo: ItemInfo,
    val add: Boolean
)
