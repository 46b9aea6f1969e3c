/*
 * Bundles a basket's uuid with its reference and data parts. It parcels them by delegating to each
 * part's own writer and creator in a fixed order.
 */
package com.prinelio.datasource.remote.model.basket

import android.os.Parcel
import android.os.Parcelable

data class BasketCompact(
        val uuid: String,
        val ref: BasketCompactRef,
        val data: BasketCompactData
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        ref.writeToParcel(parcel, flags)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BasketCompact> {
        /**
         * Reads uuid, then ref, then data, matching writeToParcel. Swapping the order would
         * misread every later field.
         */
        override fun createFromParcel(parcel: Parcel): BasketCompact = BasketCompact(
                uuid = parcel.readString()!!,
                ref = BasketCompactRef.CREATOR.createFromParcel(parcel),
                data = BasketCompactData.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<BasketCompact?> {
            return arrayOfNulls(size)
        }
    }
}
