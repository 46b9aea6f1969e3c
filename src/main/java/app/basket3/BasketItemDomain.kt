/*
 * Represents one line in the basket (the chosen item and size, price, quantity, optional comment
 * and photo, nested extra categories and an optional unavailability reason) and writes it to a
 * Parcel. Plain fields go first, then the extras as a count plus records, then the reason as a
 * presence flag and enum name. The creator reads back the same order, calling the
 * BasketExtraCategoriesDomain creator once per extra category.
 */
package app.basket3

import android.os.Parcel
import android.os.Parcelable

data class BasketItemDomain(
    val basketItemUUID: String,
    val itemUUID: String,
    val itemName: String,
    var price: Double,
    var itemSizeUUID: String,
    val sizeName: String,
    var quantity: Int,
    var comment: String?,
    val photoUrl: String?,
    val extras: List<BasketExtraCategoriesDomain>,
    val error: ItemUnavailableReason?,
) : Domains(), Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(basketItemUUID)
        writeString(itemUUID)
        writeString(itemName)
        writeDouble(price)
        writeString(itemSizeUUID)
        writeString(sizeName)
        writeInt(quantity)
        // comment and photoUrl may be null; writeString accepts null and the creator reads them
        // with plain readString, without !!, so null survives the round trip.
        writeString(comment)
        writeString(photoUrl)
        writeInt(extras.size)
        extras.forEach {
            it.writeToParcel(out, flags)
        }
        error?.let {
            writeInt(1)
            writeString(it.name)
        } ?: writeInt(0)
    }

    class BasketItemDomainCreator : Parcelable.Creator<BasketItemDomain> {
        override fun createFromParcel(parcel: Parcel) = BasketItemDomain(
            basketItemUUID = parcel.readString()!!,
            itemUUID = parcel.readString()!!,
            itemName = parcel.readString()!!,
            price = parcel.readDouble(),
            itemSizeUUID = parcel.readString()!!,
            sizeName = parcel.readString()!!,
            quantity = parcel.readInt(),
            comment = parcel.readString(),
            photoUrl = parcel.readString(),
            extras = (0 until parcel.readInt()).map {
                BasketExtraCategoriesDomain.CREATOR.createFromParcel(parcel)
            },
            error = if (parcel.readInt() == 0) null else ItemUnavailableReason.valueOf(parcel.readString()!!),
        )

        override fun newArray(size: Int) = arrayOfNulls<BasketItemDomain>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketItemDomain> = BasketItemDomainCreator()
    }
}
