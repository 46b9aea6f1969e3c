/*
 * Holds two Double fee amounts, made Parcelable by the @Parcelize plugin.
 */
package com.prinelio.datasource.remote.model.basket.deliveryCharge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryCharges(
    val deliveryFees: Double,
    val serviceFees: Double
) : Parcelable
