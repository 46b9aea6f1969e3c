/*
 * Holds a branch's two ordering switches and its iftar time string, and parcels them as two ints
 * followed by the string. The reader reads them back in that same order.
 */
package app.basket3

import android.os.Parcel
import android.os.Parcelable

data class BranchRamadanSettingsDomain
internal constructor(
    val orderNowEnabled: Boolean,
    val orderIftarEnabled: Boolean,
    val iftarTime: String,
) : Parcelable
{
    internal companion object CREATOR : Parcelable.Creator<BranchRamadanSettingsDomain> {
        /**
         * Treats any non-zero int as true and forces the iftar time non-null with !!.
         */
        override fun createFromParcel(parcel: Parcel) =
            BranchRamadanSettingsDomain(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<BranchRamadanSettingsDomain>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if(orderNowEnabled) 1 else 0)
        dest.writeInt(if(orderIftarEnabled) 1 else 0)
        dest.writeString(iftarTime)
    }
}

typealias BranchRamadanSettings2 = BranchRamadanSettingsDomain
