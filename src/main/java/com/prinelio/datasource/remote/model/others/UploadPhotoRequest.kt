/*
 * Holds the identifiers, caption, suggested tag and location for one photo upload as a Parcelable
 * value.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Defaults allow an empty request; itemUUID, caption and suggestedTag are var, so they can be set
 * after construction.
 */
@Parcelize
data class UploadPhotoRequest(val photoUUID: String = "",
                              val restaurantUUID: String = "",
                              val branchUUID: String? = null,
                              var itemUUID: String? = null,
                              var caption: String? = null,
                              var suggestedTag: String? = null,
                              val location: Location? = null) : Parcelable
