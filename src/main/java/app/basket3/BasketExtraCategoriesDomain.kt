/*
 * Groups a basket item's chosen extras under one category and parcels them as category uuid,
 * category name, extra count, then each BasketExtraItemDomain record.
 */
package app.basket3

import android.os.Parcel
import android.os.Parcelable

data class BasketExtraCategoriesDomain(
    private val categoryUUID: String,
    private val categoryName: String,
    val extraItems: List<BasketExtraItemDomain>,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(categoryUUID)
        writeString(categoryName)
        // Written before the extras so the creator loops exactly that many times; 0 means no extra
        // records follow.
        writeInt(extraItems.size)
        extraItems.forEach {
            it.writeToParcel(out, flags)
        }
    }

    class BasketExtraCategoriesDomainCreator : Parcelable.Creator<BasketExtraCategoriesDomain> {
        override fun createFromParcel(parcel: Parcel) = BasketExtraCategoriesDomain(
            categoryUUID = parcel.readString()!!,
            categoryName = parcel.readString()!!,
            extraItems = (0 until parcel.readInt()).map {
                BasketExtraItemDomain.CREATOR.createFromParcel(parcel)
            },
        )

        override fun newArray(size: Int) = arrayOfNulls<BasketExtraCategoriesDomain>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketExtraCategoriesDomain> = BasketExtraCategoriesDomainCreator()
    }
}
