/*
 * Carries the four optional referral strings as a Parcelable so they can be passed inside a
 * Bundle. createFromParcel must read the fields in the same order that writeToParcel writes them.
 */
package com.prinelio.app.layers.presentation.features.employerReferral

import android.os.Parcel
import android.os.Parcelable

data class EmployerReferralArgs(
    val screenHeader: String? = null,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<EmployerReferralArgs> {
        override fun createFromParcel(parcel: Parcel) =
            EmployerReferralArgs(
                screenHeader = parcel.readString(),
                title = parcel.readString(),
                description = parcel.readString(),
                imageUrl = parcel.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<EmployerReferralArgs>(size)
    }

    override fun describeContents() = 0

    /**
     * All four fields are strings, so a change in order would silently swap values instead of
     * failing. A null field is written as null and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(screenHeader)
            writeString(title)
            writeString(description)
            writeString(imageUrl)
        }
    }
}
