/*
 * Holds an item's photo, name, review and comment identifiers, all defaulting empty; only
 * ItemPhoto is nullable.
 */
package com.prinelio.datasource.remote.model.other

data class ItemInfo(
    val itemPhotoUUID: String = "",
    val ItemPhoto : String?="",
    val itemName : String = "",
    val userReviewUUID: String = "",
    val commentUUID: String= ""
)
