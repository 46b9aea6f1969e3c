/*
 * Social push body holding the item, the user and a required comment uuid.
 */
package com.prinelio.datasource.remote.model.other

data class SocialPushNotificationBody(
    val itemInfo: ItemInfo,
    val userInfo: UserInfo,
    val commentUUID: String
)
