/*
 * Holds one restaurant promotion and writes it to a Parcel field by field: the nested interval
 * first, then code, text, an optional minimum order value and an optional offer type. The creator
 * reads them back in exactly this order.
 */
package app.menu.domain

import android.os.Parcel
import android.os.Parcelable

data class RestaurantPromoDomain(
    val interval: IntervalDomain,
    val promoCode: String,
    val text: String,
    val minimumOrderValue: Long?,
    val offerType: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantPromoDomain> = RestaurantPromoCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        interval.writeToParcel(out, flags)
        out.run {
            writeString(promoCode)
            writeString(text)
            // A Long has no null form in a Parcel, so a flag goes first. For example, null writes
            // only 0, while 500 writes 1 then 500.
            minimumOrderValue?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            // No flag is needed here because writeString accepts null and readString returns it.
            writeString(offerType)
        }
    }

    class RestaurantPromoCreator : Parcelable.Creator<RestaurantPromoDomain> {
        override fun newArray(size: Int): Array<RestaurantPromoDomain?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): RestaurantPromoDomain {
            return RestaurantPromoDomain(
                interval = IntervalDomain.CREATOR.createFromParcel(parcel),
                promoCode = parcel.readString()!!,
                text = parcel.readString()!!,
                minimumOrderValue = if (parcel.readInt() == 0) null else parcel.readLong(),
                offerType = parcel.readString()
            )
        }
    }

}
