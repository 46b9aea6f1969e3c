/*
 * Pairs an optional promo with an optional discount and writes them to a Parcel by hand. Each one
 * is preceded by an int flag, 1 when present and 0 when null. The creator reads each flag and
 * calls the nested type's creator only when the flag is not 0.
 */
package app.menu.domain

import android.os.Parcel
import android.os.Parcelable

data class RestaurantOfferDomain(
    val promo: RestaurantPromoDomain?,
    val discount: RestaurantDiscount2?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantOfferDomain> = RestaurantOfferCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            promo?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            discount?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }

    class RestaurantOfferCreator : Parcelable.Creator<RestaurantOfferDomain> {
        override fun newArray(size: Int): Array<RestaurantOfferDomain?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): RestaurantOfferDomain {
            // Named arguments are evaluated in the order written, so promo's flag and body are
            // read before discount's. This matches writeToParcel, and swapping either side would
            // misalign every later read.
            return RestaurantOfferDomain(
                promo = if (parcel.readInt() == 0) null else RestaurantPromoDomain.CREATOR.createFromParcel(parcel),
                discount = if (parcel.readInt() == 0) null else RestaurantDiscount2.CREATOR.createFromParcel(parcel),
            )
        }
    }

}
