/*
 * Wraps a list of announcements in a single object.
 */
package com.prinelio.app.models

data class AnnouncementsResponse(
    val announcements: List<Announcement>
)
