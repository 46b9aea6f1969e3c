/*
 * Parcelable request that names an extra category and lists item size identifiers, empty by
 * default.
 */
package com.prinelio.app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemExtraCategoryRequest(
        val extraCategoryUUID: String,
        val extraItemSizesUUIDs: List<String> = emptyList()
) : Parcelable
