/*
 * Holds a parcelable reference that links an optional order UUID to a restaurant and a branch.
 * writeToParcel writes the UUID first and then lets each nested object write its own fields. The
 * Parcel constructor reads them back in that same order through each nested CREATOR, so both
 * methods must list the fields in matching order.
 */
package com.prinelio.datasource.remote.model.basket

import android.os.Parcel
import android.os.Parcelable

data class BasketRef(
    val orderUUID: String?,
    val restaurant: BasketRestaurant,
    val branch: BasketBranch
) : Parcelable {
    /**
     * Only orderUUID may come back null here, because the nested objects are written inline with
     * no null marker.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        BasketRestaurant.CREATOR.createFromParcel(parcel),
        BasketBranch.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderUUID)
        restaurant.writeToParcel(parcel, flags)
        branch.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BasketRef> {
            override fun createFromParcel(parcel: Parcel): BasketRef {
                return BasketRef(parcel)
            }

            override fun newArray(size: Int): Array<BasketRef?> {
                return arrayOfNulls(size)
            }
        }
    }
}
