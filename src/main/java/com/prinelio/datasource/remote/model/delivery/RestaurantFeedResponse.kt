/*
 * Wraps one page of restaurants with its count and page number, and parcels it by hand. The write
 * order is count, page, list size, then each Restaurant. Creator reads back in exactly that order,
 * so any change must be made to both sides.
 */
package com.prinelio.datasource.remote.model.delivery

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import kotlinx.parcelize.parcelableCreator

data class RestaurantFeedResponse(
     val count: Int = 0,
     val page: Int = 0,
     var data: List<Restaurant> = ArrayList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(count)
        out.writeInt(page)
        out.writeInt(data.size)
        for (i in data)
            i.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<RestaurantFeedResponse> {
        override fun createFromParcel(parcel: Parcel): RestaurantFeedResponse {
            val count = parcel.readInt()
            val page = parcel.readInt()
            // The stored size tells the reader how many Restaurant entries follow; zero yields an
            // empty list.
            val size = parcel.readInt()
            val list = ArrayList<Restaurant>(size)
            for (i in 0 until size)
                list.add(parcelableCreator<Restaurant>().createFromParcel(parcel))

            return RestaurantFeedResponse(count, page, list)
        }

        override fun newArray(size: Int): Array<RestaurantFeedResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, as Android requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantFeedResponse> = Creator()
    }
}
