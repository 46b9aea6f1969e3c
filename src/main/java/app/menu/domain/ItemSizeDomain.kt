/*
 * Parcels two identifier strings and then the nested ItemSizeDataDomain inline in the same Parcel.
 * The creator reads the strings positionally, uuid then sizeUUID, and hands the rest of the Parcel
 * to ItemSizeDataDomain.CREATOR. Any change to field order in either class must be mirrored in
 * both its write and its read.
 */
package app.menu.domain

import android.os.Parcel
import android.os.Parcelable

data class ItemSizeDomain(
    private val uuid: String = "",
    private val sizeUUID: String = "",
    val data: ItemSizeDataDomain = ItemSizeDataDomain()
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(sizeUUID)
        data.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ItemSizeCreator : Parcelable.Creator<ItemSizeDomain> {
        override fun createFromParcel(`in`: Parcel): ItemSizeDomain {
            return ItemSizeDomain(
                `in`.readString()!!, `in`.readString()!!,
                ItemSizeDataDomain.CREATOR.createFromParcel(`in`)
            )
        }

        override fun newArray(size: Int): Array<ItemSizeDomain?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemSizeDomain> = ItemSizeCreator()
    }
}
