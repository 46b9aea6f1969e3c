/*
 * Holds a whole basket snapshot (receipt, minimum order value, categories, an optional error,
 * promo error, promo and delivery address) and flattens it into a Parcel in a fixed order. Nested
 * Parcelables write themselves in place, the category list is prefixed by its size, and each
 * optional value is preceded by a 1 or 0 presence flag. The creator consumes the fields in exactly
 * that sequence, so reads and writes must stay aligned field for field.
 */
package app.basket3

import android.os.Parcel
import android.os.Parcelable
import app.domain2.UserAddressDomain

data class BasketDataDomain(
    val receipt: BasketReceipt,
    val minimumOrderValue: Double,
    val categories: List<BasketCategoriesDomain>,
    val error: BasketError2?,
    private val promoError: PromoError2?,
    val promo: BasketPromo?,
    val deliveryAddress: UserAddressDomain?,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The receipt is always present, so it gets no presence flag and is read first, straight
        // through its creator.
        receipt.writeToParcel(out, flags)
        writeDouble(minimumOrderValue)
        writeInt(categories.size)
        categories.forEach {
            it.writeToParcel(out, flags)
        }
        error?.let {
            writeInt(1)
            // The error enum travels as its constant name and is rebuilt with valueOf, which
            // throws IllegalArgumentException for a name that no BasketError2 constant has.
            writeString(it.name)
        } ?: writeInt(0)
        promoError?.let {
            writeInt(1)
            it.writeToParcel(out, flags)
        } ?: writeInt(0)
        promo?.let {
            writeInt(1)
            it.writeToParcel(out, flags)
        } ?: writeInt(0)
        deliveryAddress?.let {
            writeInt(1)
            it.writeToParcel(out, flags)
        } ?: writeInt(0)
    }

    class BasketDataDomainCreator : Parcelable.Creator<BasketDataDomain> {
        /**
         * Each readInt() here is either the category count or a presence flag; when a flag is 0
         * its payload was never written, so no read for it follows.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            BasketDataDomain(
                receipt = BasketReceiptDomain.CREATOR.createFromParcel(parcel),
                minimumOrderValue = parcel.readDouble(),
                categories = (0 until readInt()).map {
                    BasketCategoriesDomain.CREATOR.createFromParcel(parcel)
                },
                error = if (readInt() == 0) null else BasketError2.valueOf(readString()!!),
                promoError = if (readInt() == 0) null else PromoErrorDomain.CREATOR.createFromParcel(parcel),
                promo = if (readInt() == 0) null else BasketPromoDomain.CREATOR.createFromParcel(parcel),
                deliveryAddress = if (readInt() == 0) null else UserAddressDomain.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BasketDataDomain>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketDataDomain> = BasketDataDomainCreator()
    }
}
