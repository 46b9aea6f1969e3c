/*
 * Describes a restaurant promo over an Interval and parcels it by hand in a fixed order: Interval,
 * promoCode, text, the flagged minimumOrderValue, then offerType. CREATOR reads the fields back in
 * that same order.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator

@Keep
data class RestaurantPromo(
    val interval: Interval,
    val promoCode: String,
    val text: String,
    val minimumOrderValue: Long?,
    val offerType: String? = null
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        interval.writeToParcel(out, flags)
        out.writeString(promoCode)
        out.writeString(text)
        // Flag 0 means there is no minimum. Flag 1 is followed by the Long, so a minimum of 1500
        // writes 1 and then 1500.
        if (minimumOrderValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(minimumOrderValue)
        }
        // offerType may be null, so it is read back without the non-null assertion used for the
        // other strings.
        out.writeString(offerType)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantPromo> = object : Parcelable.Creator<RestaurantPromo> {
            override fun createFromParcel(parcel: Parcel) = RestaurantPromo(
                parcelableCreator<Interval>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<RestaurantPromo>(size)
        }
    }
}
