/*
 * Subtype of PushNotification with no fields and no body to carry.
 */
package com.prinelio.app.models

class IgnoredPushNotification : PushNotification()
