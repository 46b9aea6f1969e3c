/*
 * Sealed base for notification kinds, each exposing an overridable updatedAt string.
 */
package com.prinelio.app.models

sealed class Notification(open val updatedAt: String)
