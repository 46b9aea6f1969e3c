/*
 * Bundles a zone's delivery fee, delivery duration, optional fee message and the Zone itself so
 * they can pass through an Android Parcel. Writing and reading follow the same field order because
 * Parcel reads are positional.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.app.models.database_entities.Zone

data class DeliveryZone(
    val deliveryFee: Double = 0.0,
    val deliveryDuration: Int = 0,
    val distanceDeliveryFeeMessage: String? = null,
    val zone: Zone = Zone()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(deliveryFee)
        parcel.writeInt(deliveryDuration)
        parcel.writeString(distanceDeliveryFeeMessage)
        // The Zone is written inline with no null marker, so createFromParcel reads it straight
        // from the same position.
        zone.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryZone> {
        override fun createFromParcel(parcel: Parcel): DeliveryZone {
            return DeliveryZone(
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString(),
                Zone.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DeliveryZone?> {
            return arrayOfNulls(size)
        }
    }
}
