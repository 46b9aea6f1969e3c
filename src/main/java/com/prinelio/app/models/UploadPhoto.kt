/*
 * Holds one photo picked for upload: its restaurant, optional branch and item, caption, tag,
 * location and content URI. It is Parcelable, so it can be passed between Android components.
 * Equality and hashing use only the URI, so the same image picked twice counts as one in sets and
 * list searches. The companion converts between plain URI lists and photo lists. CREATOR must read
 * fields in exactly the order writeToParcel writes them.
 */
package com.prinelio.app.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class UploadPhoto(

    var photoUUID: String = "",

    val restaurantUUID: String = "",
    val branchUUID: String? = null,

    // chosen item uuid
    var itemUUID: String? = null,
    var itemName: String? = null,

    // image caption and tag
    var caption: String? = null,
    var suggestedTag: String? = null,

    // location
    val location: Location? = null,

    // image uri
    var uri: Uri? = null

) : Parcelable {

    // Equality on URI
    override fun equals(other: Any?): Boolean {
        // All other fields are ignored, so two photos with the same URI but different captions are
        // equal, and two photos whose URIs are both null are also equal.
        return if (other is UploadPhoto) this.uri == other.uri else false
    }

    // Hash on URI only, so it stays consistent with equals
    override fun hashCode(): Int {
        return uri?.hashCode() ?: 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadPhoto> = object : Parcelable.Creator<UploadPhoto> {
            override fun createFromParcel(parcel: Parcel): UploadPhoto {
                // Reads seven strings, then an int flag (0 means no location, otherwise a
                // Location's fields follow), then the URI. The first two strings are forced
                // non-null because writeToParcel writes them from non-null fields.
                return UploadPhoto(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(UploadPhoto::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<UploadPhoto?> {
                return arrayOfNulls(size)
            }
        }

        fun mapUriToPhotos(uriList: List<Uri>): List<UploadPhoto> {
            val photos = mutableListOf<UploadPhoto>()
            uriList.forEach {
                // Each new photo keeps the empty default UUIDs; only the URI is set.
                photos.add(UploadPhoto().apply {
                    this.uri = it
                })
            }

            return photos
        }

        fun mapPhotosToUri(uploadPhotos: List<UploadPhoto>): List<Uri> {
            val uriList = mutableListOf<Uri>()
            uploadPhotos.forEach {
                // Throws a NullPointerException if any photo has a null URI.
                uriList.add(it.uri!!)
            }

            return uriList
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photoUUID)
        parcel.writeString(restaurantUUID)
        parcel.writeString(branchUUID)
        parcel.writeString(itemUUID)
        parcel.writeString(itemName)
        parcel.writeString(caption)
        parcel.writeString(suggestedTag)
        // The 0/1 marker tells createFromParcel whether Location fields follow, since Location is
        // written in place rather than through writeParcelable.
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(uri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
