/*
 * Subclasses PushNotification with no body, giving empty strings for all three constructor
 * arguments.
 */
package com.prinelio.datasource.remote.model.other

class IgnoredPushNotification : PushNotification("", "", "")
