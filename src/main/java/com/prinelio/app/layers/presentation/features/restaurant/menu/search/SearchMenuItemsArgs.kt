/*
 * Carries three optional strings to the menu-search screen as a Parcelable. The CREATOR companion
 * rebuilds an instance from a parcel written by writeToParcel.
 */
package com.prinelio.app.layers.presentation.features.restaurant.menu.search

import android.os.Parcel
import android.os.Parcelable

data class SearchMenuItemsArgs(
    val groupLinkUUID: String?,
    val userBasketState: String?,
    val flow: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupLinkUUID)
        parcel.writeString(userBasketState)
        parcel.writeString(flow)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchMenuItemsArgs> {
        override fun createFromParcel(parcel: Parcel): SearchMenuItemsArgs {
            // Parcels are read by position, so these reads must keep the write order of
            // writeToParcel, or the values land in the wrong fields.
            return SearchMenuItemsArgs(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SearchMenuItemsArgs?> {
            return arrayOfNulls(size)
        }
    }
}
