/*
 * Pairs an error code with its AdditionalInfo and makes the pair Parcelable by hand, writing the
 * code string first and then the nested object's own bytes.
 */
package com.prinelio.datasource.remote.model.basket

import android.os.Parcel
import android.os.Parcelable

data class PromoError(
    val code: String,
    val additionalInfo: AdditionalInfo,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromoError> {
            // Reads in the same order writeToParcel writes: first the code, then the bytes that
            // AdditionalInfo.CREATOR consumes. A null code string throws here.
            override fun createFromParcel(parcel: Parcel) =
                PromoError(
                    code = parcel.readString()!!,
                    additionalInfo = AdditionalInfo.CREATOR.createFromParcel(parcel),
                )

            override fun newArray(size: Int) = arrayOfNulls<PromoError>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(code)
        additionalInfo.writeToParcel(out, i)
    }
}
