/*
 * Groups an Area with its delivery zones, picks the fastest zone and flattens both into a Parcel.
 * writeToParcel writes the area, then the zone count, then each zone. createFromParcel reads them
 * in that order and uses the count to know how many zones follow.
 */
package com.prinelio.datasource.remote.model.restaurant

import android.os.Parcel
import android.os.Parcelable

import com.prinelio.datasource.local.model.Area

data class DeliveryAreaZones(val area: Area = Area(),
                             val zones: List<DeliveryZone> = listOf()) : Parcelable {
    /**
     * Returns the zone with the smallest deliveryDuration, keeping the earliest one on ties, or
     * null when zones is empty. For durations 30, 20 and 20 the result is the second zone.
     */
    fun minDeliveryTime(): DeliveryZone? {
        var min = zones.getOrNull(0)
        if (zones.size > 1) {
            zones.forEach {
                if (min!!.deliveryDuration > it.deliveryDuration)
                    min = it
            }
        }
        return min
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            area.writeToParcel(out, flags)
            writeInt(zones.size)
            zones.forEach { it.writeToParcel(out, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeliveryAreaZones> {
        override fun createFromParcel(parcel: Parcel): DeliveryAreaZones {
            return DeliveryAreaZones(Area.CREATOR.createFromParcel(parcel), mutableListOf<DeliveryZone>().apply {
                repeat(parcel.readInt()) {
                    add(DeliveryZone.CREATOR.createFromParcel(parcel))
                }
            })
        }

        override fun newArray(size: Int): Array<DeliveryAreaZones?> {
            return arrayOfNulls(size)
        }
    }
}
