/*
 * A delivery tag that Android can pass through a Parcel. writeToParcel writes the four fields in
 * declaration order, and the nested creator reads them back in that same order, so both sides must
 * change together.
 */
package domain

import android.os.Parcel
import android.os.Parcelable

data class DeliveryTagDomain(
    val uuid: String = "",
    val name: String = "",
    val description: String? = null,
    val photo: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(photo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryTagDomain> = DeliveryTagCreator()
    }

    class DeliveryTagCreator : Parcelable.Creator<DeliveryTagDomain> {
        /**
         * uuid and name are required, so a null read for either throws, while description and
         * photo may stay null.
         */
        override fun createFromParcel(parcel: Parcel) =
            DeliveryTagDomain(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<DeliveryTagDomain?> = arrayOfNulls(size)
    }
}
