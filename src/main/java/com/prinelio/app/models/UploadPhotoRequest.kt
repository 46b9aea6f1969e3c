/*
 * Carries the fields of one photo upload request across components as a Parcelable, without
 * UploadPhoto's item name and URI. Unlike UploadPhoto, it keeps data-class equality over every
 * field. The companion object itself serves as CREATOR, so createFromParcel must read in the same
 * order writeToParcel writes.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class UploadPhotoRequest(
    val photoUUID: String = "",
    val restaurantUUID: String = "",
    val branchUUID: String? = null,
    var itemUUID: String? = null,
    var caption: String? = null,
    var suggestedTag: String? = null,
    val location: Location? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UploadPhotoRequest> {
        override fun createFromParcel(parcel: Parcel): UploadPhotoRequest {
            // Reads six strings, then a 0/1 flag, and on 1 the Location's own fields.
            return UploadPhotoRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UploadPhotoRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photoUUID)
        parcel.writeString(restaurantUUID)
        parcel.writeString(branchUUID)
        parcel.writeString(itemUUID)
        parcel.writeString(caption)
        parcel.writeString(suggestedTag)
        // 0 marks a missing location; 1 is followed by Location's fields written inline.
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
    }
}
