package com.prinelio.datasource.remote.model.others

import android.os.Parcelable
import com.squareup.moshi.Json as g_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class FolderResponse(

    @g_2(name = "id")
    val id: String? = null,

    @g_2(name = "icon")
    val icon: String? = null,

    @g_2(name = "description")
    val description: String? = null,

    @g_2(name = "title")
    val title: String? = null,

    @g_2(name = "queries")
    val queries: List<QueriesItem> = emptyList()
) : Parcelable {
    @Parcelize
    data class QueriesItem(
        @g_2(name = "name")
        val name: String,
        @g_2(name = "value")
        val value: String
    ) : Parcelable

    companion object {
        /**
         * Builds a name-to-value map in list order; a repeated name keeps its last value, e.g.
         * [a=1, a=2] gives {a=2}. An empty list gives an empty map.
         */
        fun List<QueriesItem>.toQueryMap(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            for (item in this) {
                map[item.name] = item.value
            }
            return map
        }
    }

}
