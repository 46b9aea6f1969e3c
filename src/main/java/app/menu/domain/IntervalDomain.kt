/*
 * Parcels two date strings, writing endDate before startDate. The creator passes them positionally
 * in that same order, so the first string read becomes endDate.
 */
package app.menu.domain

import android.os.Parcel
import android.os.Parcelable

data class IntervalDomain(
    private val endDate: String,
    private val startDate: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(endDate)
        out.writeString(startDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    class IntervalCreator : Parcelable.Creator<IntervalDomain> {
        override fun createFromParcel(`in`: Parcel): IntervalDomain {
            // Both reads assert non-null with !!, so a null string in the Parcel throws
            // NullPointerException here.
            return IntervalDomain(`in`.readString()!!, `in`.readString()!!)
        }

        override fun newArray(size: Int): Array<IntervalDomain?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntervalDomain> = IntervalCreator()
    }
}
