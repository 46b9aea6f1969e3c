/*
 * Parcelable record of an order's delivery status: a mutable state string plus optional timestamps
 * and trip fields. Most of these fields default to null or empty.
 */
package com.prinelio.app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderStatusDetails(
    var state: String = "",
    val acceptedTime: String? = null,
    val outForDeliveryTime: String? = null,
    val expectedDeliveryTime: Long? = 0L,
    val tripUUID: String? = "",
    val tripStatus: String? = "",
    val actionType: String? = ""
) : Parcelable
