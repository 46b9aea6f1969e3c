package com.prinelio.app.models

import jt.s_2

data class NotificationsResponse(
    val count: Int = 0,
    val notifications: List<Notification> = s_2.j()
) {
    val time: String? get() = s_2.u0(notifications)?.updatedAt
    /**
     * Returns a new list; notifications and count still include ignored entries.
     */
    fun removeIgnored() = notifications
        .filter { it !is IgnoredNotification }
}
