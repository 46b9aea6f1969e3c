/*
 * Pairs one UploadPhotoResponse with an Int index; unlike the response, it is not Parcelable.
 */
package com.prinelio.datasource.remote.model.others

data class UploadPhotoResponseWrapper(val index: Int, val response: UploadPhotoResponse)
