/*
 * Carries a promo code's values and flattens them into a Parcel by hand, and CREATOR reads them
 * back in the same order that writeToParcel writes them. Each field must be read in exactly that
 * write order, or every later value shifts.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Promo(
    val promoUUID: String = "",
    val code: String = "",
    val minOrderValue: Long = 0,
    val maxMoneyValue: Long = 0,
    val discount: Long? = 0
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(promoUUID)
        out.writeString(code)
        out.writeLong(minOrderValue)
        out.writeLong(maxMoneyValue)
        // A nullable Long gets a leading Int flag: 0 means null, and 1 is followed by the value,
        // so a discount of 25 writes 1 and then 25.
        if (discount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(discount)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Promo> = object : Parcelable.Creator<Promo> {
            override fun createFromParcel(parcel: Parcel): Promo {
                return Promo(
                    promoUUID = parcel.readString()!!,
                    code = parcel.readString()!!,
                    minOrderValue = parcel.readLong(),
                    maxMoneyValue = parcel.readLong(),
                    discount = if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Promo?>(size)
        }
    }
}
