/*
 * Carries a basket's summary figures: restaurant name, subtotal, total, item count, group and lock
 * flags, and an optional promo error. It parcels them field by field in one fixed order that
 * createFromParcel repeats.
 */
package com.prinelio.datasource.remote.model.basket

import android.os.Parcel
import android.os.Parcelable

data class BasketCompactData(
    val restaurantName: String,
    val subTotal: Double,
    val totalPrice: Double,
    val itemCount: Int,
    val isGroup: Boolean,
    val isLocked: Boolean,
    val promoError: PromoError?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(restaurantName)
        parcel.writeDouble(subTotal)
        parcel.writeDouble(totalPrice)
        parcel.writeInt(itemCount)
        // Booleans are written as ints, 1 for true and 0 for false. The reader treats any nonzero
        // value as true.
        parcel.writeInt(if (isGroup) 1 else 0)
        parcel.writeInt(if (isLocked) 1 else 0)
        // The 0/1 marker tells createFromParcel whether PromoError's own fields follow. With 0,
        // nothing more is written for it.
        if (promoError == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            promoError.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BasketCompactData> {
        override fun createFromParcel(parcel: Parcel): BasketCompactData {
            return BasketCompactData(
                restaurantName = parcel.readString()!!,
                subTotal = parcel.readDouble(),
                totalPrice = parcel.readDouble(),
                itemCount = parcel.readInt(),
                isGroup = parcel.readInt() != 0,
                isLocked = parcel.readInt() != 0,
                promoError = if (parcel.readInt() == 0) null else PromoError.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BasketCompactData?> {
            return arrayOfNulls(size)
        }
    }
}
