/*
 * Groups an area with its delivery zones, finds the zones with the lowest or highest fee or
 * duration, and parcels them as the area, then a zone count, then each zone in order.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.app.models.database_entities.Area

data class DeliveryAreaZones(
    val area: Area = Area(),
    val zones: List<DeliveryZone> = emptyList()
) : Parcelable {

    /**
     * Each of these four returns null when zones is empty, and on ties the first matching zone
     * wins; fees 5, 3, 3 give the zone at index 1.
     */
    fun minDeliveryFees(): DeliveryZone? = zones.minByOrNull { it.deliveryFee }

    fun maxDeliveryFees(): DeliveryZone? = zones.maxByOrNull { it.deliveryFee }

    fun minDeliveryTime(): DeliveryZone? = zones.minByOrNull { it.deliveryDuration }

    fun maxDeliveryTime(): DeliveryZone? = zones.maxByOrNull { it.deliveryDuration }

    companion object CREATOR : Parcelable.Creator<DeliveryAreaZones> {
        override fun createFromParcel(parcel: Parcel): DeliveryAreaZones {
            return DeliveryAreaZones(
                Area.CREATOR.createFromParcel(parcel),
                arrayListOf<DeliveryZone>().also { zones ->
                    val size = parcel.readInt()
                    for (i in 0 until size) zones.add(DeliveryZone.CREATOR.createFromParcel(parcel))
                }
            )
        }

        override fun newArray(size: Int): Array<DeliveryAreaZones?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        area.writeToParcel(out, flags)
        out.writeInt(zones.size)
        zones.forEach {
            it.writeToParcel(out, flags)
        }
    }
}
