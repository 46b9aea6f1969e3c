/*
 * Holds the result of one upload, an identifier, a URL and a success flag, and parcels it as two
 * strings followed by an int.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class UploadPhotoResponse(
    val uuid: String,
    val url: String,
    val success: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UploadPhotoResponse> {
        override fun createFromParcel(parcel: Parcel): UploadPhotoResponse {
            // The Boolean is rebuilt from the int, and any nonzero value reads as true.
            return UploadPhotoResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UploadPhotoResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(url)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
