/*
 * Pairs an Interval with a photo URL and a text, and parcels them by hand. The Interval goes
 * first, so CREATOR must rebuild it before it reads the two strings.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator

@Keep
data class RestaurantDiscount(
    val interval: Interval,
    val photoUrl: String,
    val text: String
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        interval.writeToParcel(out, flags)
        out.writeString(photoUrl)
        out.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantDiscount> = object : Parcelable.Creator<RestaurantDiscount> {
            // The non-null assertions throw if a string comes back null, which cannot happen for
            // data written by writeToParcel from these non-nullable fields.
            override fun createFromParcel(parcel: Parcel) = RestaurantDiscount(
                parcelableCreator<Interval>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<RestaurantDiscount>(size)
        }
    }
}
