/*
 * Holds the money breakdown of a basket receipt, together with the wallet usage and the delivery
 * fee type, and copies it through an Android Parcel. The nine primitive fields are written and
 * read in the same order. The nullable enum goes last, behind a presence flag.
 */
package app.basket3

import android.os.Parcel
import android.os.Parcelable

data class BasketReceiptDomain
internal constructor(
    val subTotal: Double,
    val deliveryFee: Double,
    val tax: Double,
    val totalBeforeDiscount: Double,
    val subTotalAfterDiscount: Double,
    val total: Double,
    val paidWithWallet: Boolean,
    val walletDiscount: Double,
    val walletDepositBack: Double,
    val deliveryFeeType: DeliveryFeeType?,
) : Parcelable
{
    internal companion object CREATOR : Parcelable.Creator<BasketReceiptDomain> {
        /**
         * Reads nine values in writeToParcel's order: six doubles, a wallet flag int where any
         * non-zero value is true, and two more doubles. It then reads the presence flag and, when
         * that flag is set, the fee type's name, which valueOf turns back into the enum and throws
         * for an unknown name.
         */
        override fun createFromParcel(parcel: Parcel) =
            BasketReceiptDomain(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readDouble(),
                if(parcel.readInt() == 0) null
                else DeliveryFeeType.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int) = arrayOfNulls<BasketReceiptDomain>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(subTotal)
        dest.writeDouble(deliveryFee)
        dest.writeDouble(tax)
        dest.writeDouble(totalBeforeDiscount)
        dest.writeDouble(subTotalAfterDiscount)
        dest.writeDouble(total)
        // Parcel has no boolean write here, so the flag is stored as 1 or 0.
        dest.writeInt(if(paidWithWallet) 1 else 0)
        dest.writeDouble(walletDiscount)
        dest.writeDouble(walletDepositBack)
        // Writes 0 for no fee type, or 1 followed by the constant's name. The type is stored by
        // name, not by ordinal.
        deliveryFeeType.also {
            if(it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }
    }
}

typealias BasketReceipt = BasketReceiptDomain
