/*
 * Immutable Parcelable totals record whose Parcel code comes from @Parcelize; wallet fields
 * default to unpaid and zero, and delivery fee type defaults to STATIC_FEE but may be null.
 */
package com.prinelio.app.layers.entities.basket.remote

import android.os.Parcelable
import com.prinelio.app.models.DeliveryFeeTypeEnum
import kotlinx.parcelize.Parcelize

@Parcelize
data class Receipt(
    val subTotal: Double,
    val deliveryFee: Double,
    val tax: Double,
    val totalBeforeDiscount: Double,
    val subTotalAfterDiscount: Double,
    val total: Double,
    val paidWithWallet: Boolean = false,
    val walletDiscount: Double = 0.0,
    val deliveryFeeType: DeliveryFeeTypeEnum? = DeliveryFeeTypeEnum.STATIC_FEE
) : Parcelable
