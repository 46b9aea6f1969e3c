/*
 * Holds a restaurant branch's delivery status, including ordering flags, open and close
 * countdowns, busy state, cuisines and ratings, and moves it across Android Parcels. The Parcel
 * constructor reads values in exactly the order writeToParcel writes them. The nullable Boolean,
 * both nullable Longs and the cuisine list are each preceded by an int flag, 1 for present and 0
 * for null. CREATOR passes Parcel reading to that constructor, so adding, removing or reordering a
 * field means changing the writer and the reader together.
 */
package com.prinelio.app.layers.entities.delivery

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.datasource.local.model.Cuisine
import com.prinelio.datasource.remote.model.delivery.feedV2.response.FeedRestaurantResponse
import com.prinelio.datasource.remote.model.others.ReviewsRating
import com.prinelio.datasource.remote.model.others.WorkingHours

data class BranchStatusResponse(
    val uuid: String,
    val name: String? = null,
    val logo: String? = null,
    val shortCode: String,
    val branchShortCode: String,
    val cuisines: List<Cuisine>? = null,
    val reviewsRating: ReviewsRating? = null,
    val coverImage: String? = null,
    val onlinePayment: Boolean? = false,
    val onlineOrdering: FeedRestaurantResponse.OnlineOrdering? = null,

    val fleetEnabled: Boolean,
    val branchOrderingEnabled: Boolean,
    val restaurantOrderingEnabled: Boolean,
    val branchDeliversToLocation: Boolean = true,
    val openNow: Boolean,
    val secondsUntilOpen: Long? = null,
    val secondsUntilClose: Long? = null,
    val notBusy: Boolean,
    var workingHours: WorkingHours? = null
): Parcelable {

    /**
     * True only when both flags are set; for example, branch ordering true with restaurant
     * ordering false gives false.
     */
    val isOrderingEnabled: Boolean
        get() = branchOrderingEnabled && restaurantOrderingEnabled

    /**
     * The uuid, shortCode and branchShortCode reads use !!, so a parcel holding null in those
     * slots throws. The suppression covers the unchecked cast of the cuisine list below.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        // count followed by one parcelable per cuisine, matching writeToParcel
        if (parcel.readInt() != 0) {
            // The size is read only after a non-zero presence flag; a list written as flag 1, size
            // 2 and then two cuisines gives two entries.
            val size = parcel.readInt()
            MutableList(size) {
                // Each element is read individually with this class's loader, so the element count
                // comes solely from the size written before it.
                parcel.readParcelable<Cuisine>(BranchStatusResponse::class.java.classLoader)
            } as List<Cuisine>
        } else null,
        parcel.readParcelable(BranchStatusResponse::class.java.classLoader),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readParcelable(BranchStatusResponse::class.java.classLoader),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readInt() != 0,
        parcel.readParcelable(BranchStatusResponse::class.java.classLoader)
    )

    /**
     * Any change to the order of writes here must be matched in the Parcel constructor, or every
     * later field is read from the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(uuid)
            parcel.writeString(name)
            parcel.writeString(logo)
            parcel.writeString(shortCode)
            parcel.writeString(branchShortCode)
            if (cuisines != null) {
                parcel.writeInt(1)
                parcel.writeInt(cuisines.size)
                for (cuisine: Cuisine? in cuisines) {
                    parcel.writeParcelable(cuisine, flags)
                }
            } else {
                parcel.writeInt(0)
            }

            parcel.writeParcelable(reviewsRating, flags)
            parcel.writeString(coverImage)

            // Three states are encoded: null writes 0, true writes 1 then 1, and false writes 1
            // then 0.
            if (onlinePayment != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (onlinePayment) 1 else 0)
            } else {
                parcel.writeInt(0)
            }

            parcel.writeParcelable(onlineOrdering, flags)
            parcel.writeInt(if (fleetEnabled) 1 else 0)
            parcel.writeInt(if (branchOrderingEnabled) 1 else 0)
            parcel.writeInt(if (restaurantOrderingEnabled) 1 else 0)
            parcel.writeInt(if (branchDeliversToLocation) 1 else 0)
            parcel.writeInt(if (openNow) 1 else 0)

            // A presence flag is written first so that null stays distinct from a zero countdown.
            if (secondsUntilOpen != null) {
                parcel.writeInt(1)
                parcel.writeLong(secondsUntilOpen)
            } else {
                parcel.writeInt(0)
            }

            if (secondsUntilClose != null) {
                parcel.writeInt(1)
                parcel.writeLong(secondsUntilClose)
            } else {
                parcel.writeInt(0)
            }

            parcel.writeInt(if (notBusy) 1 else 0)
            parcel.writeParcelable(workingHours, flags)
        }

        /**
         * Returns 0, which declares that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field, which this companion's name supplies, in order to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<BranchStatusResponse> {

        override fun createFromParcel(parcel: Parcel): BranchStatusResponse {
            return BranchStatusResponse(parcel)
        }

        override fun newArray(size: Int): Array<BranchStatusResponse?> {
            // Returns an array of nulls for the caller to fill.
            return arrayOfNulls(size)
        }
    }


}
