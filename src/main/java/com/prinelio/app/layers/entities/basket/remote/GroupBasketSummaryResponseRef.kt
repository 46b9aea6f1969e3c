/*
 * Parcels a reference holding the admin user UUID, the restaurant and the branch, always in that
 * fixed order. Both nested objects write themselves into the same parcel, so each creator must
 * consume exactly what its writeToParcel wrote, or every later read shifts.
 */
package com.prinelio.app.layers.entities.basket.remote

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class GroupBasketSummaryResponseRef(
    val adminUserUUID: String,
    val restaurant: BasketRestaurant,
    val branch: BasketBranch
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupBasketSummaryResponseRef> =
            object : Parcelable.Creator<GroupBasketSummaryResponseRef> {
                override fun createFromParcel(source: Parcel): GroupBasketSummaryResponseRef {
                    return GroupBasketSummaryResponseRef(
                        source.readString()!!,
                        parcelableCreator<BasketRestaurant>().createFromParcel(source),
                        BasketBranch.CREATOR.createFromParcel(source)
                    )
                }

                override fun newArray(size: Int): Array<GroupBasketSummaryResponseRef?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(adminUserUUID)
        restaurant.writeToParcel(dest, flags)
        branch.writeToParcel(dest, flags)
    }
}
