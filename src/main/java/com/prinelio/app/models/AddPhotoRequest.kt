/*
 * Wraps a list of photo upload requests, empty by default.
 */
package com.prinelio.app.models

data class AddPhotoRequest(val data: List<UploadPhotoRequest> = emptyList())
