/*
 * Carries one group member's name, UUID, total price and basket categories, and parcels them with
 * the category list prefixed by its count. Two lazy views flatten every category's items into one
 * list: one keeps the remote items and the other wraps each item in a local database BasketItem.
 * Both views are computed on first access and are not written to the parcel, so a rebuilt object
 * computes them again.
 */
package com.prinelio.app.layers.entities.basket.remote

import android.os.Parcel
import android.os.Parcelable

data class GroupBasketUserResponse(
    val username: String,
    val userUUID: String,
    val totalPrice: Double,
    val categories: List<BasketCategories>
) : Parcelable {
    // Items of all categories, converted to local database entities
    val basketItems: List<com.prinelio.app.models.database_entities.BasketItem> by lazy {
        // Items keep category order, then item order within each category, and empty categories
        // contribute nothing.
        categories.flatMap { it.items }.map { com.prinelio.app.models.database_entities.BasketItem(it) }
    }
    val remoteBasketItems: List<BasketItem> by lazy { categories.flatMap { it.items } }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GroupBasketUserResponse> =
            object : Parcelable.Creator<GroupBasketUserResponse> {
                override fun createFromParcel(source: Parcel): GroupBasketUserResponse {
                    val username = source.readString()!!
                    val userUUID = source.readString()!!
                    val totalPrice = source.readDouble()
                    // The count read first sizes the list and bounds the loop to the categories
                    // that were written.
                    val categoriesCount = source.readInt()
                    val categories = ArrayList<BasketCategories>(categoriesCount)
                    for (i in 0 until categoriesCount) {
                        categories.add(BasketCategories.CREATOR.createFromParcel(source))
                    }
                    return GroupBasketUserResponse(username, userUUID, totalPrice, categories)
                }

                override fun newArray(size: Int): Array<GroupBasketUserResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(username)
        dest.writeString(userUUID)
        dest.writeDouble(totalPrice)
        dest.writeInt(categories.size)
        categories.forEach { it.writeToParcel(dest, flags) }
    }
}
