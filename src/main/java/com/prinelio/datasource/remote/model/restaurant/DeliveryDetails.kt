/*
 * Carries a delivery flag, an optional fee and an optional duration, and flattens them into a
 * Parcel with an int presence marker before each nullable field.
 */
package com.prinelio.datasource.remote.model.restaurant

import android.os.Parcel
import android.os.Parcelable

data class DeliveryDetails(val deliverToUser: Boolean = false,
                           val deliveryFee: Double? = 0.0,
                           val deliveryDuration: Int? = 0) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The boolean is stored as an int, and any nonzero value reads back as true.
            writeInt(if (deliverToUser) 1 else 0)
            // A 0 marker stands for null and no value follows. A 1 marker is followed by the
            // value, so createFromParcel reads the value only after a nonzero marker.
            if (deliveryFee == null) writeInt(0) else {
                writeInt(1)
                writeDouble(deliveryFee)
            }
            if (deliveryDuration == null) writeInt(0) else {
                writeInt(1)
                writeInt(deliveryDuration)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeliveryDetails> {
        override fun createFromParcel(parcel: Parcel) = DeliveryDetails(parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt())

        override fun newArray(size: Int): Array<DeliveryDetails?> {
            return arrayOfNulls(size)
        }
    }
}
