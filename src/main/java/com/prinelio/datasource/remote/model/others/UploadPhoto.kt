/*
 * Describes a photo to upload and its metadata, and parcels it in a fixed field order. It also
 * maps lists of photos to and from parallel lists of URIs and paths. Equality and hashing use only
 * uri, so photos with the same uri are equal whatever their other fields.
 */
package com.prinelio.datasource.remote.model.others

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class UploadPhoto(
  var photoUUID: String = "",
  val restaurantUUID: String = "",
  val branchUUID: String? = null,
  var itemUUID: String? = null,
  var itemName: String? = null,
  var caption: String? = null,
  var suggestedTag: String? = null,
  val location: Location? = null,
  var uri: Uri? = null,
  var path: String? = null
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (other !is UploadPhoto) return false

    // Only uri is compared, so every photo with a null uri equals every other; hashCode uses the
    // same field to stay consistent.
    return uri == other.uri
  }

  override fun hashCode(): Int {
    return uri?.hashCode() ?: 0
  }

  override fun writeToParcel(parcel: Parcel, i: Int) {
    parcel.writeString(photoUUID)
    parcel.writeString(restaurantUUID)
    parcel.writeString(branchUUID)
    parcel.writeString(itemUUID)
    parcel.writeString(itemName)
    parcel.writeString(caption)
    parcel.writeString(suggestedTag)
    // An int flag, 0 or 1, tells the reader whether Location data follows.
    if (location == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      location!!.writeToParcel(parcel, i)
    }
    parcel.writeParcelable(uri, i)
    parcel.writeString(path)
  }

  class Creator : Parcelable.Creator<UploadPhoto> {
    override fun createFromParcel(parcel: Parcel): UploadPhoto {
      // The first two reads use !!, which holds for parcels from writeToParcel because photoUUID
      // and restaurantUUID are non-null properties.
      val photo = UploadPhoto(
        parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(),
        if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(
          UploadPhoto::class.java.classLoader
        ), parcel.readString()
      )

      return photo
    }

    override fun newArray(size: Int): Array<UploadPhoto?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    /**
     * Parcelable
     */
    @JvmField
    val CREATOR: Parcelable.Creator<UploadPhoto> = Creator()
    /**
     * Throws NullPointerException if any photo has a null path; mapPhotosToUri behaves the same
     * for a null uri.
     */
    fun mapPhotosToPath(uploadPhotos: List<UploadPhoto>): List<String> {
      return uploadPhotos.map { photo ->
        photo.path!!
      }
    }

    fun mapPhotosToUri(uploadPhotos: List<UploadPhoto>): List<Uri> {
      return uploadPhotos.map { photo ->
        photo.uri!!
      }
    }

    fun mapUriToPhotos(uriList: List<Uri?>, pathList: List<String?>): List<UploadPhoto> {
      val result: MutableList<UploadPhoto> = ArrayList<UploadPhoto>()
      // zip stops at the shorter list, so 3 URIs and 2 paths yield 2 photos. Every other field
      // keeps its constructor default.
      uriList.zip(pathList).forEach { pair ->
        UploadPhoto().apply {
          this.uri = pair.first
          this.path = pair.second
        }.also { p ->
          result.add(p)
        }
      }
      return result
    }
  }
}
