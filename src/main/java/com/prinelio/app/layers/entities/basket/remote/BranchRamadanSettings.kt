/*
 * Parcelable branch flags for immediate and iftar ordering, with the iftar time kept as an
 * unparsed string.
 */
package com.prinelio.app.layers.entities.basket.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BranchRamadanSettings(
    val orderNowEnabled: Boolean,
    val orderIftarEnabled: Boolean,
    val iftarTime: String
) : Parcelable
