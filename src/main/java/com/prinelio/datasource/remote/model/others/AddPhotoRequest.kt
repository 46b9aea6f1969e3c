/*
 * Wraps a list of UploadPhotoRequest entries, empty when none given.
 */
package com.prinelio.datasource.remote.model.others

data class AddPhotoRequest(val data : List<UploadPhotoRequest> = emptyList())
