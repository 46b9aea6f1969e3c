/*
 * Describes one extra chosen for a basket item, with its item, size, name, price and link uuid, as
 * a flat Parcel record of six strings and one double, read back in the same order.
 */
package app.basket3

import android.os.Parcel
import android.os.Parcelable

data class BasketExtraItemDomain(
    private val itemUUID: String,
    val itemName: String,
    val price: Double,
    val itemSizeUUID: String,
    private val sizeUUID: String,
    val sizeName: String,
    private val basketItemExtraUUID: String,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(itemUUID)
        writeString(itemName)
        // The price sits between the name and size strings; the creator reads it with readDouble
        // at the same position, and any shift in order would misread every later field.
        writeDouble(price)
        writeString(itemSizeUUID)
        writeString(sizeUUID)
        writeString(sizeName)
        writeString(basketItemExtraUUID)
    }

    class BasketExtraItemDomainCreator : Parcelable.Creator<BasketExtraItemDomain> {
        /**
         * Every string is read with !!, so a null in any of the six string slots throws a
         * NullPointerException instead of building the object.
         */
        override fun createFromParcel(parcel: Parcel) = BasketExtraItemDomain(
            itemUUID = parcel.readString()!!,
            itemName = parcel.readString()!!,
            price = parcel.readDouble(),
            itemSizeUUID = parcel.readString()!!,
            sizeUUID = parcel.readString()!!,
            sizeName = parcel.readString()!!,
            basketItemExtraUUID = parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<BasketExtraItemDomain>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketExtraItemDomain> = BasketExtraItemDomainCreator()
    }
}
