/*
 * Models a folder read from JSON through Moshi names: optional id, icon, description and title,
 * plus a list of name/value query pairs. Both classes are Parcelables, and toQueryMap turns the
 * pairs into a map.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class FolderResponse(

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "icon")
    val icon: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "queries")
    val queries: List<QueriesItem> = emptyList()
) : Parcelable {
    @Parcelize
    data class QueriesItem(
        @Json(name = "name")
        val name: String,
        @Json(name = "value")
        val value: String
    ) : Parcelable

    companion object {
        fun List<QueriesItem>.toQueryMap(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            for (item in this) {
                // A repeated name keeps its last value, so [a=1, a=2] gives a=2.
                map[item.name] = item.value
            }
            return map
        }
    }

}
