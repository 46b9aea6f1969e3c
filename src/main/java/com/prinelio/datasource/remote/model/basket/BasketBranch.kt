/*
 * Parcels a basket's branch as two strings, then an optional BranchRamadanSettings. An int flag
 * comes before the settings, so the reader knows whether the nested settings fields follow.
 */
package com.prinelio.datasource.remote.model.basket

import android.os.Parcel
import android.os.Parcelable

data class BasketBranch(
    val uuid: String,
    val shortCode: String,
    val ramadanSettings: BranchRamadanSettings?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(shortCode)
        // A lone 0 means there are no settings. A 1 is followed by the settings' own fields, which
        // createFromParcel passes to BranchRamadanSettings.CREATOR.
        if (ramadanSettings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ramadanSettings.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BasketBranch> {
        /**
         * Reads fields in write order. The non-null assertions throw if either string comes back
         * null.
         */
        override fun createFromParcel(parcel: Parcel): BasketBranch {
            return BasketBranch(
                uuid = parcel.readString()!!,
                shortCode = parcel.readString()!!,
                ramadanSettings = if (parcel.readInt() == 0) null else BranchRamadanSettings.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BasketBranch?> {
            return arrayOfNulls(size)
        }
    }
}
