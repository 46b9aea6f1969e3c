/*
 * Pairs an Int delivery duration with a Zone and writes both to a Parcel, the duration first and
 * then the zone's own fields. createFromParcel reads them back in the same order.
 */
package com.prinelio.datasource.remote.model.restaurant

import android.os.Parcel
import android.os.Parcelable

import com.prinelio.datasource.local.model.Zone

data class DeliveryZone(val deliveryDuration: Int = 0,
                        val zone: Zone = Zone()) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(deliveryDuration)
            zone.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeliveryZone> {
        override fun createFromParcel(parcel: Parcel) = DeliveryZone(parcel.readInt(), Zone.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<DeliveryZone?> {
            return arrayOfNulls(size)
        }
    }
}
