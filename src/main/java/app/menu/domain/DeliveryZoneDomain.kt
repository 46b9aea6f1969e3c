/*
 * Parcels a delivery duration followed by a nested Zone2, written inline into the same Parcel. The
 * creator reads the int first and then hands the rest to Zone2.CREATOR. Both sides must keep this
 * order, and Zone2's own write and read must match each other.
 */
package app.menu.domain

import android.os.Parcel
import android.os.Parcelable
import app.domain2.Zone2

data class DeliveryZoneDomain(
    private val deliveryDuration: Int = 0,
    val zone: Zone2 = Zone2()
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(deliveryDuration)
        zone.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class DeliveryZoneCreator : Parcelable.Creator<DeliveryZoneDomain> {
        override fun createFromParcel(`in`: Parcel): DeliveryZoneDomain {
            return DeliveryZoneDomain(
                `in`.readInt(),
                Zone2.CREATOR.createFromParcel(`in`)
            )
        }

        override fun newArray(size: Int): Array<DeliveryZoneDomain?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryZoneDomain> = DeliveryZoneCreator()
    }
}
