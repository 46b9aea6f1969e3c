/*
 * Carries a first-order promotion parsed from JSON; it is not Parcelable and has no defaults, and
 * only discount is declared nullable.
 */
package com.prinelio.datasource.remote.model.others

import com.google.gson.annotations.SerializedName

data class FirstOrderPromo(
    @SerializedName("promoUUID")
    val promoUUID: String,

    @SerializedName("promoName")
    val promoName: String,

    @SerializedName("message")
    val message: String,

    @SerializedName("iconURL")
    val iconURL: String,

    @SerializedName("discount")
    val discount: String?,

    @SerializedName("flatValue")
    val flatValue: String
)
