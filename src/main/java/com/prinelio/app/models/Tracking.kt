/*
 * Parcelable record of a nullable uuid, an index and a recommended flag, with parcel code
 * generated by Parcelize.
 */
package com.prinelio.app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tracking(
    val uuid: String?,
    val index: Int,
    val recommended: Boolean,
    @Transient
    val adapterIndex: Int = -1
) : Parcelable {
    companion object {
        const val HEADER = "X-Tracking"
    }
}
