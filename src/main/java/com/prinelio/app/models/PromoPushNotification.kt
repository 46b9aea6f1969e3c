/*
 * Push notification that adds a body; its inherited title, template and type stay empty.
 */
package com.prinelio.app.models

data class PromoPushNotification(val body: String) : PushNotification()
