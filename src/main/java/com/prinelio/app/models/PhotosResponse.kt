/*
 * A page of Photo results with its count and page number.
 */
package com.prinelio.app.models

data class PhotosResponse(
        val count: Int = 0,
        val page: Int = 0,
        var data: List<Photo>
)
