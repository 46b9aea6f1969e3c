/*
 * Holds one area with its coordinates, optional city UUID and ordering flag, and passes it between
 * Android components as a Parcelable. writeToParcel writes the eight fields in constructor order,
 * and AreaDomainCreator reads them back in that same order, so the two must change together.
 * Booleans travel as the ints 1 or 0.
 */
package app.domain2

import android.os.Parcel
import android.os.Parcelable

data class AreaDomain(
    var id: Long = 0,
    val uuid: String = "",
    val name: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val cityUUID : String? = null,
    val orderingEnabled: Boolean = false,
    var isAllOfCity: Boolean = false,
    ): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uuid)
        dest.writeString(name)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(this.cityUUID)
        dest.writeInt(if (this.orderingEnabled) 1 else 0)
        dest.writeInt(if (this.isAllOfCity) 1 else 0)
    }
    companion object {
        @JvmField
        val CREATOR = AreaDomainCreator()
    }
    @Suppress("CanBeParameter")
    class AreaDomainCreator() : Parcelable.Creator<AreaDomain> {
        override fun createFromParcel(parcel: Parcel): AreaDomain {
            // uuid and name are forced non-null with !!, so a parcel holding null in either slot
            // throws, while cityUUID may come back null.
            return AreaDomain(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AreaDomain?> {
            return arrayOfNulls(size)
        }
    }
}
