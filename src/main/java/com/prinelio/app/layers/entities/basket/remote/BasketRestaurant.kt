/*
 * Parcelable restaurant details for a basket reference, including payment options; cash on
 * delivery defaults to enabled when not passed.
 */
package com.prinelio.app.layers.entities.basket.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BasketRestaurant(
    val uuid: String,
    val name: String,
    val shortCode: String,
    val logo: String?,
    val onlinePayment: Boolean,
    val codPayment: Boolean = true,
) : Parcelable
