/*
 * Holds the result of one photo upload, made up of an id, a URL and a success flag.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UploadPhotoResponse(val uuid: String,
                               val url: String,
                               val success: Boolean) : Parcelable
