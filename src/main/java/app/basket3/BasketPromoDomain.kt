/*
 * Holds a basket promo's values and moves them through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, and the nullable discount is
 * preceded by a flag int.
 */
package app.basket3

import android.os.Parcel
import android.os.Parcelable

data class BasketPromoDomain internal constructor(
    val promoUUID: String = "",
    val code: String = "",
    val minOrderValue: Long = 0L,
    val maxMoneyValue: Long = 0L,
    val discount: Long? = 0L,
) : Parcelable
{
    internal companion object CREATOR : Parcelable.Creator<BasketPromoDomain> {
        /**
         * Reads the fields in the order writeToParcel writes them. A zero flag int means the
         * discount was null; otherwise the next long is the discount. The !! on each string throws
         * if a null string was read.
         */
        override fun createFromParcel(parcel: Parcel) =
            BasketPromoDomain(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                if(parcel.readInt() == 0) null
                else parcel.readLong()
            )

        override fun newArray(size: Int) = arrayOfNulls<BasketPromoDomain>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(promoUUID)
        dest.writeString(code)
        dest.writeLong(minOrderValue)
        dest.writeLong(maxMoneyValue)
        // Writes 0 for a null discount, or 1 followed by the long. This lets the reader tell
        // whether a value follows, so a null discount is kept distinct from 0.
        discount.also {
            if(it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeLong(it)
            }
        }
    }
}

typealias BasketPromo = BasketPromoDomain
