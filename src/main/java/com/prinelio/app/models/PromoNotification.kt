/*
 * A promotional notification whose updatedAt is passed to Notification; opened is mutable, while
 * read stays fixed.
 */
package com.prinelio.app.models

data class PromoNotification(
     val notificationId: String = "",
     val notificationType: String = "",
     override val updatedAt: String = "",
     val read: Boolean = false,
     var opened: Boolean = false,
     val title: String = "",
     val body: String = "",
     val data: String = ""
) : Notification(updatedAt)
