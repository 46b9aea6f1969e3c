/*
 * Holds the reference part of a group basket: the admin user's uuid, the restaurant and the
 * branch. All three are non-null, so they are written in order with no presence markers. The
 * private constructor must read them back in that same order.
 */
package com.prinelio.datasource.remote.model.basket

import android.os.Parcel
import android.os.Parcelable

data class GroupBasketSummaryResponseRef(
        val adminUserUUID: String,
        val restaurant: BasketRestaurant,
        val branch: BasketBranch): Parcelable{

    /**
     * Relies on each CREATOR consuming exactly what the matching writeToParcel produced, so the
     * next field starts at the right position.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            BasketRestaurant.CREATOR.createFromParcel(parcel),
            BasketBranch.CREATOR.createFromParcel(parcel)) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            out.writeString(adminUserUUID)
            restaurant.writeToParcel(out, flags)
            branch.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<GroupBasketSummaryResponseRef> {
        override fun createFromParcel(parcel: Parcel): GroupBasketSummaryResponseRef {
            return GroupBasketSummaryResponseRef(parcel)
        }

        override fun newArray(size: Int): Array<GroupBasketSummaryResponseRef?> {
            return arrayOfNulls(size)
        }
    }


}
