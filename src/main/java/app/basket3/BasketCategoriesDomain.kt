/*
 * Flattens a basket category and its items into a Parcel record: two strings, an item count, then
 * each BasketItemDomain written in turn by its own writeToParcel.
 */
package app.basket3

import android.os.Parcel
import android.os.Parcelable

data class BasketCategoriesDomain(
    private val categoryUUID: String,
    private val name: String,
    val items: List<BasketItemDomain>,
) : Domains(), Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(categoryUUID)
        writeString(name)
        // The count tells the creator how many item records follow; for an empty list it writes 0
        // and no records after it.
        writeInt(items.size)
        items.forEach {
            it.writeToParcel(out, flags)
        }
    }

    class BasketCategoriesDomainCreator : Parcelable.Creator<BasketCategoriesDomain> {
        override fun createFromParcel(parcel: Parcel) = BasketCategoriesDomain(
            categoryUUID = parcel.readString()!!,
            name = parcel.readString()!!,
            items = (0 until parcel.readInt()).map {
                BasketItemDomain.CREATOR.createFromParcel(parcel)
            },
        )

        override fun newArray(size: Int) = arrayOfNulls<BasketCategoriesDomain>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketCategoriesDomain> = BasketCategoriesDomainCreator()
    }
}
