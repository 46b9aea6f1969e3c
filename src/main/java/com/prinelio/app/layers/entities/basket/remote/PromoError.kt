/*
 * Moves a code and an AdditionalInfo through a Parcel by hand: writeToParcel writes the code
 * string and then delegates, and CREATOR reads them back in that same order.
 */
package com.prinelio.app.layers.entities.basket.remote

import android.os.Parcel
import android.os.Parcelable

data class PromoError(
    val code: String,
    val additionalInfo: AdditionalInfo
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        // AdditionalInfo writes into the same stream right after the code, so its CREATOR must
        // read exactly what it writes here.
        additionalInfo.writeToParcel(out, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromoError> {
            override fun createFromParcel(parcel: Parcel): PromoError {
                return PromoError(
                    parcel.readString()!!,
                    AdditionalInfo.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PromoError?> {
                return arrayOfNulls(size)
            }
        }
    }

}
