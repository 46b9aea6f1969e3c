/*
 * Holds a named extra parsed from JSON, with its sizes read from the "extras" key, and picks its
 * cheapest and dearest size.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExtraItemData(
    @field:SerializedName("name")
    val name: String = "",

    @field:SerializedName("description")
    val description: String? = "",

    @field:SerializedName("extras")
    val sizes: List<ExtraItemSize> = emptyList()

) : Parcelable {

    /**
     * Both return null when sizes is empty, and on equal prices the first such size in the list
     * wins.
     */
    fun minPriceItem(): ExtraItemSize? = sizes.minWithOrNull(compareBy { it.data.price })

    fun maxPriceItem(): ExtraItemSize? = sizes.maxWithOrNull(compareBy { it.data.price })
}
