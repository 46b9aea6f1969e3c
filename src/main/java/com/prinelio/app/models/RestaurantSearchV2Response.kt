/*
 * Holds restaurants and tag folders that Moshi maps from the JSON keys restaurants and tags, and
 * parcels both lists as two size-prefixed sections.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.datasource.remote.model.others.FolderResponse
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import com.squareup.moshi.Json

data class RestaurantSearchV2Response(
    @param:Json(name = "restaurants") var data: MutableList<Restaurant> = mutableListOf(),
    @param:Json(name = "tags") var tags: MutableList<FolderResponse> = mutableListOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Restaurants go first and tags second, each preceded by its size; for example, two
     * restaurants and one tag write 2, r1, r2, 1, t1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(data.size)
        for (r in data) dest.writeParcelable(r, flags)
        dest.writeInt(tags.size)
        for (r in tags) dest.writeParcelable(r, flags)
    }

    companion object CREATOR : Parcelable.Creator<RestaurantSearchV2Response> {
        override fun createFromParcel(input: Parcel): RestaurantSearchV2Response {
            val size = input.readInt()
            val data = MutableList(size) { input.readParcelable<Restaurant>(RestaurantSearchV2Response::class.java.classLoader)!! }
            // The tag count is read only after all restaurants, so both sections must stay in
            // write order.
            val tagSize = input.readInt()
            val tags = MutableList(tagSize) { input.readParcelable<FolderResponse>(RestaurantSearchV2Response::class.java.classLoader)!! }
            return RestaurantSearchV2Response(data, tags)
        }

        override fun newArray(size: Int): Array<RestaurantSearchV2Response?> {
            return arrayOfNulls(size)
        }
    }
}
