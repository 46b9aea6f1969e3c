/*
 * Carries three deep-link arguments through an Android Parcel: writeToParcel writes the nullable
 * string first, then each boolean as the int 1 or 0. CREATOR reads them back in that same order,
 * so the two sides must change together.
 */
package com.prinelio.app.layers.presentation.features.delivery

import android.os.Parcel
import android.os.Parcelable

data class DeepLinkArgs(
    val tagUUID: String?,
    val orderingEnabled: Boolean,
    val showOpenRestaurantsOnly: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DeepLinkArgs> {
        override fun createFromParcel(parcel: Parcel): DeepLinkArgs {
            return DeepLinkArgs(
                tagUUID = parcel.readString(),
                orderingEnabled = parcel.readInt() != 0,
                showOpenRestaurantsOnly = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DeepLinkArgs?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tagUUID)
        out.writeInt(if (orderingEnabled) 1 else 0)
        out.writeInt(if (showOpenRestaurantsOnly) 1 else 0)
    }
}
