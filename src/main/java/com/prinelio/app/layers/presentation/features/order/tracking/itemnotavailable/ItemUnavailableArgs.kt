/*
 * Parcelable carrier for the order UUID and source screen, read by the fragment through Mavericks
 * args().
 */
package com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemUnavailableArgs(val orderUUID: String, val sourceScreen: String) : Parcelable
