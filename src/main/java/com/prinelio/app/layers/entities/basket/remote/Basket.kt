/*
 * Bundles a basket's uuid, ref and data and parcels them as one flat record: the uuid, then the
 * ref's fields, then the data's.
 */
package com.prinelio.app.layers.entities.basket.remote

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Basket(
        val uuid: String,
        val ref: BasketRef,
        val data: BasketData
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        ref.writeToParcel(dest, flags)
        data.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Basket> = object : Parcelable.Creator<Basket> {
            // Must read in writeToParcel's order, or every later field is misread; the !! throws
            // if the uuid came back null.
            override fun createFromParcel(source: Parcel): Basket = Basket(
                    source.readString()!!,
                    parcelableCreator<BasketRef>().createFromParcel(source),
                    BasketData.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int): Array<Basket?> = arrayOfNulls(size)
        }
    }
}
