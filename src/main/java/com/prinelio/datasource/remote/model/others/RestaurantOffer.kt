/*
 * Holds an optional promo and an optional discount, and parcels each one behind a presence flag.
 * The body of each is written and read by that type's own writeToParcel and CREATOR.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RestaurantOffer(
    val promo: RestaurantPromo?,
    val discount: RestaurantDiscount?
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes 0 for an absent part, or 1 followed by its fields, so an offer with only a discount
     * writes 0, then 1, then the discount's fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (promo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            promo.writeToParcel(out, flags)
        }

        if (discount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            discount.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantOffer> = object : Parcelable.Creator<RestaurantOffer> {
            // Arguments are evaluated in order, so the promo flag and its body are consumed before
            // the discount flag is read.
            override fun createFromParcel(parcel: Parcel) = RestaurantOffer(
                if (parcel.readInt() == 0) null else RestaurantPromo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RestaurantDiscount.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<RestaurantOffer>(size)
        }
    }
}
