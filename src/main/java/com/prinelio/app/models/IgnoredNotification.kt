/*
 * Notification carrying only updatedAt; a plain class, so instances compare by identity.
 */
package com.prinelio.app.models

class IgnoredNotification(
    override val updatedAt: String = ""
) : Notification(updatedAt)
