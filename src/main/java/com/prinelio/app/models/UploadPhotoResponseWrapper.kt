/*
 * Pairs an UploadPhotoResponse with an integer index; it is not Parcelable.
 */
package com.prinelio.app.models

data class UploadPhotoResponseWrapper(
    val index: Int,
    val response: UploadPhotoResponse
)
