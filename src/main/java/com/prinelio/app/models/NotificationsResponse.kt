/*
 * Wraps a notification list and its count, both defaulting to empty.
 */
package com.prinelio.app.models


data class NotificationsResponse(
    val count: Int = 0,
    val notifications: List<Notification> = emptyList()
) {
    /**
     * Null for an empty list; otherwise the last entry's updatedAt.
     */
    val time: String? get() = notifications.lastOrNull()?.updatedAt
    /**
     * Builds a new list without IgnoredNotification entries and leaves count unchanged.
     */
    fun removeIgnored() = notifications
        .filter { it !is IgnoredNotification }
}
