/*
 * Carries two optional strings, the source screen and an area name, as fragment arguments. The
 * parcel reads fields back in the order they were written, so writeToParcel and ArgsCreator must
 * stay in step.
 */
package com.prinelio.app.layers.presentation.features.companyregistration

import android.os.Parcel
import android.os.Parcelable

data class CompanyRegistrationArgs(
    val sourceScreen: String? = null,
    val areaName: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Order matters: createFromParcel reads sourceScreen first, then areaName.
        out.writeString(sourceScreen)
        out.writeString(areaName)
    }

    class ArgsCreator : Parcelable.Creator<CompanyRegistrationArgs> {
        override fun createFromParcel(parcel: Parcel): CompanyRegistrationArgs {
            return CompanyRegistrationArgs(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CompanyRegistrationArgs?> {
            return kotlin.arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyRegistrationArgs> = ArgsCreator()
    }
}
