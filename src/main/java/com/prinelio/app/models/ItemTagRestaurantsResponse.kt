/*
 * Parcelable pairing of a tag with its restaurant count, plus a case-insensitive filter over tag
 * display names.
 */
package com.prinelio.app.models

import android.os.Parcelable
import com.prinelio.datasource.local.model.Tag
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemTagRestaurantsResponse(
    val tag: Tag = Tag(),
    val restaurantsCount: Int? = 0
) : Parcelable {

    companion object {
        /**
         * Returns a new mutable list in input order that keeps only items whose tag display name
         * contains the query.
         */
        fun filter(items: List<ItemTagRestaurantsResponse>, query: String): List<ItemTagRestaurantsResponse> {
            return items.filterTo(mutableListOf()) {
                it.tag.displayName.contains(other = query, ignoreCase = true)
            }
        }
    }
}
