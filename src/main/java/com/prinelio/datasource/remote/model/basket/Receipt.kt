/*
 * Holds a priced basket summary of subtotal, fees, tax, discounts, totals and wallet use, and
 * turns it into and out of an Android Parcel. writeToParcel and CREATOR.createFromParcel must stay
 * in step: ten values go in the same order, so adding or reordering a field needs the same change
 * in both.
 */
package com.prinelio.datasource.remote.model.basket

import android.os.Parcel
import android.os.Parcelable

import com.prinelio.datasource.remote.model.order.DeliveryFeeTypeEnum

data class Receipt(
    val subTotal: Double,
    val deliveryFee: Double,
    val tax: Double,
    val totalBeforeDiscount: Double,
    val subTotalAfterDiscount: Double,
    val total: Double,
    val paidWithWallet: Boolean = false,
    val walletDiscount: Double = 0.0,
    val walletDepositBack: Double = 0.0,
    val deliveryFeeType: DeliveryFeeTypeEnum? = DeliveryFeeTypeEnum.STATIC_FEE
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Receipt> {
            // Reads six doubles, then a wallet flag int, then two doubles, then a presence int. A
            // name is read and resolved with valueOf only when that int is nonzero, so a zero
            // marker gives null rather than the STATIC_FEE default.
            override fun createFromParcel(parcel: Parcel) =
                Receipt(
                    subTotal = parcel.readDouble(),
                    deliveryFee = parcel.readDouble(),
                    tax = parcel.readDouble(),
                    totalBeforeDiscount = parcel.readDouble(),
                    subTotalAfterDiscount = parcel.readDouble(),
                    total = parcel.readDouble(),
                    paidWithWallet = parcel.readInt() != 0,
                    walletDiscount = parcel.readDouble(),
                    walletDepositBack = parcel.readDouble(),
                    deliveryFeeType = if(parcel.readInt() == 0) null else DeliveryFeeTypeEnum.valueOf(parcel.readString()!!)
                )

            override fun newArray(size: Int) = arrayOfNulls<Receipt>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.run {
            writeDouble(subTotal)
            writeDouble(deliveryFee)
            writeDouble(tax)
            writeDouble(totalBeforeDiscount)
            writeDouble(subTotalAfterDiscount)
            writeDouble(total)
            // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (paidWithWallet) 1 else 0)
            writeDouble(walletDiscount)
            writeDouble(walletDepositBack)
            if (deliveryFeeType == null) writeInt(0) else {
                writeInt(1)
                writeString(deliveryFeeType.name)
            }
        }
    }
}
