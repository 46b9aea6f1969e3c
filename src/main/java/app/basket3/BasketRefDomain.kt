/*
 * Points a basket at an optional order id, a restaurant and a branch, and parcels all three into
 * one stream. The two nested objects write themselves inline, with no length or flag around them.
 */
package app.basket3

import android.os.Parcel
import android.os.Parcelable

data class BasketRefDomain internal constructor(
    val orderUUID: String?,
    val restaurant: BasketRestaurantDomain,
    val branch: BasketBranchDomain,
) : Parcelable
{
    internal companion object CREATOR : Parcelable.Creator<BasketRefDomain> {
        /**
         * Reads the nested restaurant and then the branch directly from the same parcel. This only
         * works because writeToParcel writes them in exactly this order.
         */
        override fun createFromParcel(parcel: Parcel) =
            BasketRefDomain(
                parcel.readString(),
                BasketRestaurantDomain.CREATOR.createFromParcel(parcel),
                BasketBranchDomain.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int) = arrayOfNulls<BasketRefDomain>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // orderUUID may be null. writeString accepts null and readString gives it back.
        dest.writeString(orderUUID)
        restaurant.writeToParcel(dest, flags)
        branch.writeToParcel(dest, flags)
    }
}

typealias BasketRef2 = BasketRefDomain
