/*
 * Carries a promo code and a minimum order value for a promo error, and copies them through an
 * Android Parcel. The string is written first and the long second.
 */
package app.basket3

import android.os.Parcel
import android.os.Parcelable

data class PromoErrorDomain
internal constructor(
    val code: String,
    val minimumOrderValue: Long,
) : Parcelable
{
    internal companion object CREATOR : Parcelable.Creator<PromoErrorDomain> {
        /**
         * Reads the code, forced non-null with !!, and then the long, in writeToParcel's order.
         */
        override fun createFromParcel(parcel: Parcel) =
            PromoErrorDomain(
                parcel.readString()!!,
                parcel.readLong()
            )

        override fun newArray(size: Int) = arrayOfNulls<PromoErrorDomain>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeLong(minimumOrderValue)
    }
}

typealias PromoError2 = PromoErrorDomain
