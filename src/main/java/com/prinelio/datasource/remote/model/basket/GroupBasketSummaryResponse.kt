/*
 * Holds a group-basket summary, made of a uuid plus a ref part and a data part, and turns it into
 * a single-basket BasketSummaryApiModel. It can also be written to a Parcel and rebuilt from one.
 * writeToParcel writes the uuid first and then hands off to ref and data. The private Parcel
 * constructor reads back in that same order, so the two must always change together.
 */
package com.prinelio.datasource.remote.model.basket

import android.os.Parcel
import android.os.Parcelable

data class GroupBasketSummaryResponse(
        val uuid: String,
        val ref: GroupBasketSummaryResponseRef,
        val data: GroupBasketSummaryResponseData
): GroupBasketSummary(), Parcelable{

    /**
     * Mirrors writeToParcel's order, and the !! throws if the uuid string reads back as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        GroupBasketSummaryResponseRef.CREATOR.createFromParcel(parcel),
        GroupBasketSummaryResponseData.CREATOR.createFromParcel(parcel))

    /**
     * Merges categories in user order with no de-duplication, so users holding 2 and 3 categories
     * give a list of 5, and no users give an empty list. The per-user fields and data's link and
     * lock flag are not carried over.
     */
    fun toBasket(): BasketSummaryApiModel {
        // every user's categories merged into one list
        val categories: MutableList<BasketCategories> = mutableListOf()
        data.users.forEach {user ->
            categories.addAll(user.categories)
        }
        return BasketSummaryApiModel(
                uuid,
                BasketRef(null, ref.restaurant, ref.branch),
                BasketData(data.receipt, data.minimumOrderValue, categories, data.error, data.promoError, data.promo, null))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            out.writeString(uuid)
            ref.writeToParcel(out, flags)
            data.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<GroupBasketSummaryResponse> {
        override fun createFromParcel(parcel: Parcel): GroupBasketSummaryResponse {
            return GroupBasketSummaryResponse(parcel)
        }

        override fun newArray(size: Int): Array<GroupBasketSummaryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
