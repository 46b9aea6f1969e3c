/*
 * Bundles a basket UUID, its BasketRef and its BasketData for parcelling. The UUID is written
 * first, then ref and data write themselves in turn, and the constructor reads them back in that
 * order. BasketData is rebuilt through parcelableCreator, which looks up that class's CREATOR
 * rather than naming it directly.
 */
package com.prinelio.datasource.remote.model.basket

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class BasketSummaryApiModel(
    val uuid: String,
    val ref: BasketRef,
    val data: BasketData
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        BasketRef.CREATOR.createFromParcel(parcel),
        parcelableCreator<BasketData>().createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        ref.writeToParcel(parcel, flags)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BasketSummaryApiModel> {
            override fun createFromParcel(parcel: Parcel): BasketSummaryApiModel {
                return BasketSummaryApiModel(parcel)
            }

            override fun newArray(size: Int): Array<BasketSummaryApiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
