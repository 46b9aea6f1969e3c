/*
 * Carries an optional promo and an optional discount for a restaurant, and moves them through a
 * Parcel. Each one is preceded by an int flag (1 if present, 0 if absent), so nulls can round-trip
 * and the reader knows whether to parse the nested object.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class RestaurantOffer(
    val promo: RestaurantPromo?,
    val discount: RestaurantDiscount?
) : Parcelable {
    /**
     * Reads the promo flag and the promo before the discount flag, matching the write order. A
     * nonzero flag means the nested object follows.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            RestaurantPromo.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            RestaurantDiscount.CREATOR.createFromParcel(parcel)
        } else {
            null
        }
    ) {
    }

    /**
     * Writes only the flag for a null field. Without that flag, the reader could not tell whether
     * nested bytes follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (promo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            promo.writeToParcel(parcel, flags)
        }

        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            discount.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantOffer> {
        override fun createFromParcel(parcel: Parcel): RestaurantOffer {
            return RestaurantOffer(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantOffer?> {
            return arrayOfNulls(size)
        }
    }
}
