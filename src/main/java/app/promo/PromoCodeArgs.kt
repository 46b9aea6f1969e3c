/*
 * Carries the applied promo code, area name and payment type, each possibly null, as parcelable
 * arguments.
 */
package app.promo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromoCodeArgs(
    val appliedPromo: String?,
    val areaName: String?,
    val paymentType: String?
) : Parcelable
