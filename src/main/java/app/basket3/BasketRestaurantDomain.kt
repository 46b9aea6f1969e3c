/*
 * Holds a restaurant's identity and its payment and promo switches, and copies them through an
 * Android Parcel. The four strings come first, then the three flags as ints, in the same order on
 * both sides.
 */
package app.basket3

import android.os.Parcel
import android.os.Parcelable

data class BasketRestaurantDomain
internal constructor(
    val uuid: String,
    val name: String,
    val shortCode: String,
    val logo: String?,
    val onlinePayment: Boolean,
    val codPayment: Boolean,
    val acceptPromo: Boolean,
) : Parcelable
{
    internal companion object CREATOR : Parcelable.Creator<BasketRestaurantDomain> {
        /**
         * The first three strings are forced non-null with !!, and reading fails if one was null.
         * The logo stays nullable, and each flag is true for any non-zero int.
         */
        override fun createFromParcel(parcel: Parcel) =
            BasketRestaurantDomain(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int) = arrayOfNulls<BasketRestaurantDomain>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(name)
        dest.writeString(shortCode)
        // Logo is the only string allowed to be null, so it is written without a presence flag.
        dest.writeString(logo)
        // Each boolean is stored as 1 or 0, in the order onlinePayment, codPayment, acceptPromo.
        dest.writeInt(if(onlinePayment) 1 else 0)
        dest.writeInt(if(codPayment) 1 else 0)
        dest.writeInt(if(acceptPromo) 1 else 0)
    }
}

typealias BasketRestaurant2 = BasketRestaurantDomain
