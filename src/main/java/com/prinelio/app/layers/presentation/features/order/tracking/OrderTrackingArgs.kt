/*
 * Packs an order UUID and a source screen name into a Parcel so they can travel in an Android
 * Bundle, with CREATOR rebuilding them.
 */
package com.prinelio.app.layers.presentation.features.order.tracking

import android.os.Parcel
import android.os.Parcelable

data class OrderTrackingArgs(
    val orderUUID: String,
    val sourceScreen: String,
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them, and a null string throws
     * from the !! operator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderUUID)
        parcel.writeString(sourceScreen)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderTrackingArgs> {
            override fun createFromParcel(parcel: Parcel) = OrderTrackingArgs(parcel)
            override fun newArray(size: Int) = arrayOfNulls<OrderTrackingArgs>(size)
        }
    }
}
