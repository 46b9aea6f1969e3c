/*
 * Parcels a size's name, price and optional previous price, in an order the creator reads back one
 * to one.
 */
package app.menu.domain

import android.os.Parcel
import android.os.Parcelable

data class ItemSizeDataDomain(
    private val name: String = "",
    val price: Double = 0.0,
    private val oldPrice: Double? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeDouble(price)
        // The int marker tells the reader whether a double follows. A 0 means oldPrice was null
        // and nothing more was written for it, and a 1 means the next double is the value.
        if (oldPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(oldPrice)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class ItemSizeDataCreator : Parcelable.Creator<ItemSizeDataDomain> {
        override fun createFromParcel(`in`: Parcel): ItemSizeDataDomain {
            return ItemSizeDataDomain(
                `in`.readString()!!,
                `in`.readDouble(),
                if (`in`.readInt() == 0) null else `in`.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ItemSizeDataDomain?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemSizeDataDomain> = ItemSizeDataCreator()
    }
}
