/*
 * Describes a promo code with its minimum order value, money cap and optional discount, and
 * implements Parcelable by hand. writeToParcel and createFromParcel must handle the fields in the
 * same order, or reads will be misaligned.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class Promo(
    val promoUUID: String = "",
    val code: String = "",
    val minOrderValue: Long = 0,
    val maxMoneyValue: Long = 0,
    val discount: Long? = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promoUUID)
        parcel.writeString(code)
        parcel.writeLong(minOrderValue)
        parcel.writeLong(maxMoneyValue)
        // A leading 0/1 flag marks whether the nullable discount follows
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(discount)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Promo> {
        override fun createFromParcel(parcel: Parcel): Promo {
            return Promo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Promo?> {
            return arrayOfNulls(size)
        }
    }
}
