/*
 * Holds one user's share of a group basket: name, uuid, three amounts and the categories they
 * picked. Two lazy views flatten the items of all categories, one keeping the remote BasketItem
 * and one mapping each item into the local model's BasketItem. Each view is built once, on first
 * access. Parceling writes the scalars, then the category count, then each category, and the
 * constructor reads them back in that order.
 */
package com.prinelio.datasource.remote.model.basket

import android.os.Parcel
import android.os.Parcelable

data class GroupBasketUserResponse(
        val username: String,
        val userUUID: String,
        val totalPrice: Double,
        val walletAmount: Double,
        val beforeDiscount: Double,
        val categories: List<BasketCategories>
): Parcelable{

    /**
     * Flattens items in category order and then wraps each one in the local BasketItem, so
     * categories holding 2 and 1 items give 3 local items.
     */
    val basketItems by lazy {
        val res = mutableListOf<BasketItem>()
        categories.forEach {category ->
            res.addAll(category.items)
        }
      res.map { item -> com.prinelio.datasource.local.model.BasketItem(item) }
    }

    /**
     * Performs the same flattening without conversion, and builds a list separate from the one
     * behind basketItems.
     */
    val remoteBasketItems by lazy {
        val res = mutableListOf<BasketItem>()
        categories.forEach {category ->
            res.addAll(category.items)
        }
        res
    }
    /**
     * The three doubles come in the order totalPrice, walletAmount, beforeDiscount, and each !!
     * throws if its string reads back as null.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt().let { size ->
                ArrayList<BasketCategories>(size).apply {
                    for (i in 0 until size) add(BasketCategories.CREATOR.createFromParcel(parcel))
                }
            }) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            out.writeString(username)
            out.writeString(userUUID)
            out.writeDouble(totalPrice)
            out.writeDouble(walletAmount)
            out.writeDouble(beforeDiscount)
            // The count precedes the categories so the constructor knows how many to read.
            out.writeInt(categories.size)
            categories.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<GroupBasketUserResponse> {
        override fun createFromParcel(parcel: Parcel): GroupBasketUserResponse {
            return GroupBasketUserResponse(parcel)
        }

        override fun newArray(size: Int): Array<GroupBasketUserResponse?> {
            return arrayOfNulls(size)
        }
    }


}
