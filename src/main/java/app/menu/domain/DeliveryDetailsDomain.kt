/*
 * Carries a delivery flag, fee and duration through an Android Parcel, written in a fixed order
 * that the creator reads back in the same order. Each nullable field is preceded by an int marker,
 * 0 for null and 1 for present, so reads stay aligned whichever fields are null.
 */
package app.menu.domain

import android.os.Parcel
import android.os.Parcelable

data class DeliveryDetailsDomain(
    private val deliverToUser: Boolean = false,
    private val deliveryFee: Double? = 0.0,
    private val deliveryDuration: Int? = 0
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is stored as an int, and the creator maps any nonzero int back to true, so 1
        // restores true and 0 restores false.
        out.writeInt(if (deliverToUser) 1 else 0)
        if (deliveryFee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(deliveryFee)
        }
        if (deliveryDuration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(deliveryDuration)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class DeliveryDetailsCreator : Parcelable.Creator<DeliveryDetailsDomain> {
        override fun createFromParcel(`in`: Parcel): DeliveryDetailsDomain {
            return DeliveryDetailsDomain(
                `in`.readInt() != 0,
                if (`in`.readInt() == 0) null else `in`.readDouble(),
                if (`in`.readInt() == 0) null else `in`.readInt()
            )
        }

        override fun newArray(size: Int): Array<DeliveryDetailsDomain?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryDetailsDomain> = DeliveryDetailsCreator()
    }
}
