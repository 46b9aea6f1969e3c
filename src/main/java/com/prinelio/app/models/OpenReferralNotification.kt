/*
 * A push notification whose only data is its text body.
 */
package com.prinelio.app.models

data class OpenReferralNotification(val body: String) : PushNotification()
