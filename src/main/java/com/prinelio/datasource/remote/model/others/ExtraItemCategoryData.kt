/*
 * Holds one category of extras parsed from JSON, with its items and the allowed count range, and
 * is Parcelable so it can travel between Android components.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExtraItemCategoryData(
    @field:SerializedName("name")
    val name: String = "",

    @field:SerializedName("description")
    val description: String? = "",

    @field:SerializedName("categoryType")
    val categoryType: String = "",

    @field:SerializedName("extras")
    val items: List<ExtraItem> = emptyList(),

    @field:SerializedName("sizeRestricted")
    val sizeRestricted: Boolean = false,

    @field:SerializedName("minimumAllowedOfExtraType")
    val minimumAllowedExtra: Int = 0,

    @field:SerializedName("maximumAllowedOfExtraType")
    val maximumAllowedExtra: Int = 0,

    val parentUUID: String? = null
) : Parcelable {

    /**
     * True only when both bounds are 1: min 1 and max 1 gives true, but min 0 and max 1 gives
     * false.
     */
    val isSingleChoice: Boolean
        get() = minimumAllowedExtra == 1 && maximumAllowedExtra == 1
}
