/*
 * Holds a compact summary of a basket, with restaurant name, subtotal, total, item count, group
 * and lock flags, and an optional promo error, and parcels them by hand in a fixed order.
 */
package com.prinelio.app.layers.entities.basket.remote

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

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(restaurantName)
        dest.writeDouble(subTotal)
        dest.writeDouble(totalPrice)
        dest.writeInt(itemCount)
        // Booleans travel as ints, 1 for true and 0 for false, and are read back as true for any
        // nonzero value.
        dest.writeInt(if (isGroup) 1 else 0)
        dest.writeInt(if (isLocked) 1 else 0)
        // A 1 flag precedes a present promo error's fields; when it is null only 0 is written.
        promoError?.run {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: run { dest.writeInt(0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketCompactData> = object : Parcelable.Creator<BasketCompactData> {
            override fun createFromParcel(source: Parcel): BasketCompactData = BasketCompactData(
                source.readString()!!,
                source.readDouble(),
                source.readDouble(),
                source.readInt(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt().let { if (it == 0) null else PromoError.CREATOR.createFromParcel(source) }
            )
            override fun newArray(size: Int): Array<BasketCompactData?> = arrayOfNulls(size)
        }
    }
}
