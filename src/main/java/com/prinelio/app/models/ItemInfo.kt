/*
 * Holds item photo, name and review references; every field has a default, and only ItemPhoto is
 * nullable.
 */
package com.prinelio.app.models

data class ItemInfo(
    val itemPhotoUUID: String = "",
    val ItemPhoto: String? = "",
    val itemName: String = "",
    val userReviewUUID: String = "",
    val commentUUID: String = ""
)
