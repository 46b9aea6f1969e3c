/*
 * Pairs an extra's uuid with its data and parcels both in order, with the data written inline
 * after the uuid.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class ExtraItem(
    val uuid: String = "",
    val data: ExtraItemData = ExtraItemData()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtraItem> {
        override fun createFromParcel(parcel: Parcel): ExtraItem {
            // The !! holds because writeToParcel always writes the non-null uuid.
            return ExtraItem(
                parcel.readString()!!,
                ExtraItemData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ExtraItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Back-link set by ExtraItemCategory.itemsSizes and not written to the parcel, so reading it
     * before that getter runs throws.
     */
    @Transient
    lateinit var extraCategory: ExtraItemCategory

}
