/*
 * Carries one page of restaurant search results with a count and page number, parcelled as count,
 * page, list size, then each restaurant; createFromParcel must read in exactly that order.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.datasource.remote.model.restaurant.Restaurant

data class RestaurantSearchResponse(
    val count: Int = 0,
    val page: Int = 0,
    var data: MutableList<Restaurant> = mutableListOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the parcel format, so reordering without matching createFromParcel
     * shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        dest.writeInt(page)
        dest.writeInt(data.size)
        for (r in data) dest.writeParcelable(r, flags)
    }

    companion object CREATOR : Parcelable.Creator<RestaurantSearchResponse> {
        override fun createFromParcel(input: Parcel): RestaurantSearchResponse {
            val count = input.readInt()
            val page = input.readInt()
            val size = input.readInt()
            // A restaurant that reads back as null throws here.
            val data = MutableList(size) { input.readParcelable<Restaurant>(RestaurantSearchResponse::class.java.classLoader)!! }
            return RestaurantSearchResponse(count, page, data)
        }

        override fun newArray(size: Int): Array<RestaurantSearchResponse?> {
            return arrayOfNulls(size)
        }
    }
}
