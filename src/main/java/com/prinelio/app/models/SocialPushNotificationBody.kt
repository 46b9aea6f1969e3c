/*
 * Plain holder pairing an ItemInfo and a UserInfo with a comment UUID string.
 */
package com.prinelio.app.models

data class SocialPushNotificationBody(
    val itemInfo: ItemInfo,
    val userInfo: UserInfo,
    val commentUUID: String
)
