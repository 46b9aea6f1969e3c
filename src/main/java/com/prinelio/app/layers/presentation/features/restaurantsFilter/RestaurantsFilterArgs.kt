/*
 * Carries the filter screen's launch arguments through an Intent using a hand-written Parcelable.
 * writeToParcel emits the fields in a fixed order, and the creator reads them back in that same
 * order, so the two must change together. The nullable user data is preceded by an int presence
 * marker.
 */
package com.prinelio.app.layers.presentation.features.restaurantsFilter

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.presentation.delivery.feedv2.model.FeedQueryUi

data class RestaurantsFilterArgs(
    val feedQueryUi: FeedQueryUi?,
    val screenTitle: String,
    val screenSource: String?,
    val userData: UserData2?,
) : Parcelable {

    /**
     * Returns 0 because no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeParcelable(feedQueryUi, flags)
        parcel.writeString(screenTitle)
        parcel.writeString(screenSource)
        // The marker of 0 or 1 lets the reader skip UserData2's creator entirely when no user data
        // was written.
        if (userData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userData.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantsFilterArgs> = RestaurantsFilterArgsCreator()
    }

    class RestaurantsFilterArgsCreator : Parcelable.Creator<RestaurantsFilterArgs> {
        override fun createFromParcel(parcel: Parcel): RestaurantsFilterArgs {
            return RestaurantsFilterArgs(
                parcel.readParcelable(RestaurantsFilterArgs::class.java.classLoader),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else UserData2.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RestaurantsFilterArgs?> = arrayOfNulls(size)
    }
}
