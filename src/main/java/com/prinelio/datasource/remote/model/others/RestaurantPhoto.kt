/*
 * Holds a photo's identifier and URL, and parcels the two strings by hand with uuid before url.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RestaurantPhoto(
    val uuid: String = "",
    val url: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(url)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantPhoto> = object : Parcelable.Creator<RestaurantPhoto> {
            // Named arguments still evaluate in source order, so uuid is read first, as
            // writeToParcel requires. Empty defaults come back as empty strings, not null.
            override fun createFromParcel(parcel: Parcel) =
                RestaurantPhoto(
                        uuid = parcel.readString()!!,
                        url = parcel.readString()!!
                )
            override fun newArray(size: Int) = arrayOfNulls<RestaurantPhoto>(size)
        }
    }
}
