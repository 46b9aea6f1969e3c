/*
 * Bundles a photo's menu item, restaurant and posting user so they can pass through a Parcel. Each
 * field is written as a nested Parcelable, and CREATOR reads them back in that same order.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.datasource.remote.model.others.MenuItem
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import com.prinelio.datasource.remote.model.user.UserPublicProfile

data class PhotoRef(
        val item: MenuItem? = null,
        val restaurant: Restaurant,
        val user: UserPublicProfile = UserPublicProfile()
) : Parcelable {


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(item, flags)
        out.writeParcelable(restaurant, flags)
        out.writeParcelable(user, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhotoRef> {

        /**
         * Reads the three values in write order using this class's loader. Item may be absent, but
         * restaurant and user are asserted non-null, so a missing one throws.
         */
        override fun createFromParcel(parcel: Parcel): PhotoRef {
            return PhotoRef(
                    parcel.readParcelable(PhotoRef::class.java.classLoader),
                    parcel.readParcelable(PhotoRef::class.java.classLoader)!!,
                    parcel.readParcelable(PhotoRef::class.java.classLoader)!!)
            }

        override fun newArray(size: Int): Array<PhotoRef?> {
            return arrayOfNulls(size)
        }
    }
}
