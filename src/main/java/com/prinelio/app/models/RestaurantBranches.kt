/*
 * Makes a list of branches passable through an Android Parcel by writing its size and then each
 * element; CREATOR reads them back in that same order.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.datasource.remote.model.restaurant.Branch

data class RestaurantBranches
@JvmOverloads
constructor(
    val data: List<Branch> = emptyList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(data.size)
        for (b in data) dest.writeParcelable(b, flags)
    }

    companion object CREATOR : Parcelable.Creator<RestaurantBranches> {
        override fun createFromParcel(input: Parcel): RestaurantBranches {
            val size = input.readInt()
            // The class loader of this class resolves each element's type; a null read fails at !!
            // instead of entering the list.
            val data = MutableList(size) { input.readParcelable<Branch>(RestaurantBranches::class.java.classLoader)!! }
            return RestaurantBranches(data)
        }

        override fun newArray(size: Int): Array<RestaurantBranches?> {
            return arrayOfNulls(size)
        }
    }
}
