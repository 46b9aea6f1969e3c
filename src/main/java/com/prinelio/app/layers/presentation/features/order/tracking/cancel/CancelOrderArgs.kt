/*
 * Parcelable bundle carrying an order UUID, reason strings, source screen and flow between Android
 * components.
 */
package com.prinelio.app.layers.presentation.features.order.tracking.cancel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancelOrderArgs(val orderUUID: String, val reasons: List<String>, val sourceScreen:String, val flow:String) : Parcelable
