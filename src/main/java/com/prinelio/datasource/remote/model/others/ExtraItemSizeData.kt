/*
 * Holds a size's display name and price parsed from JSON; price is 0.0 when built without one.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExtraItemSizeData(
    @field:SerializedName("name")
    val name: String = "",

    @field:SerializedName("price")
    val price: Double = 0.00
) : Parcelable
