/*
 * Carries a zone's id, uuid, name, coordinates and optional area uuid, and flattens it into a
 * Parcel so it can travel in Intents or Bundles.
 */
package app.domain2

import android.os.Parcel
import android.os.Parcelable

data class Zone2(
    var id: Long = 0,
    val uuid: String = "",
    val name: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val areaUUID: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads these values back in this exact order and type, so a new field must
     * be added at the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uuid)
        dest.writeString(name)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(areaUUID)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Zone2> {
            override fun createFromParcel(parcel: Parcel): Zone2 = Zone2(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Zone2?> = arrayOfNulls(size)
        }
    }
}
