/*
 * Holds one delivery address of a user and moves it between Android components as a Parcelable. It
 * carries the city, area and zone UUIDs, contact and building details, status flags, and optional
 * coordinates and location. writeToParcel and UserAddressDomainCreator must handle all twenty
 * fields in the same order, since the parcel stores no field names. Booleans are written as the
 * ints 1 or 0. Each nullable Double and the LocationDomain is preceded by a 1/0 presence int, so
 * the reader knows whether a value follows.
 */
package app.domain2

import android.os.Parcel
import android.os.Parcelable
import location.domain.LocationDomain
import kotlinx.parcelize.parcelableCreator

data class UserAddressDomain(
    var id: Long = 0,
    val uuid: String = "",
    val cityUUID: String ="",
    val areaUUID: String="",
    val zoneUUID: String="",
    val fullName: String="",
    val phoneNumber: String="",
    val address: String="",
    val deliveryInstructions: String?="",
    val buildingNumber: String="",
    val floor: String?="",
    val apartmentNumber: String?="",
    var primary: Boolean = false,
    var verified: Boolean = false,
    val company: Boolean = false,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val companyName: String? = null,
    var applicable: Boolean = false,
    val location: LocationDomain? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uuid)
        dest.writeString(cityUUID)
        dest.writeString(areaUUID)
        dest.writeString(zoneUUID)
        dest.writeString(fullName)
        dest.writeString(phoneNumber)
        dest.writeString(address)
        dest.writeString(deliveryInstructions)
        dest.writeString(buildingNumber)
        dest.writeString(floor)
        dest.writeString(apartmentNumber)
        dest.writeInt(if (this.primary) 1 else 0)
        dest.writeInt(if (this.verified) 1 else 0)
        dest.writeInt(if (this.company)  1 else 0)
        // A Double cannot be written as null, so a presence flag comes first: latitude 30.5 writes
        // 1 and then 30.5, while a null latitude writes only 0. The reader reads the double only
        // after a non-zero flag.
        if (latitude != null) {
            dest.writeInt(1)
            dest.writeDouble(latitude)
        } else {
            dest.writeInt(0)
        }
        if (longitude != null) {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(companyName)
        dest.writeInt(if (this.applicable) 1 else 0)
        // The nested location writes itself into the same parcel, right after its flag. The
        // creator reads it back through parcelableCreator<LocationDomain>(), so its layout must
        // match what that creator expects.
        if (location != null) {
            dest.writeInt(1)
            location.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }
    companion object {
        @JvmField
        val CREATOR = UserAddressDomainCreator()
    }
    @Suppress("CanBeParameter")
    class UserAddressDomainCreator() : Parcelable.Creator<UserAddressDomain> {
        override fun createFromParcel(parcel: Parcel): UserAddressDomain {
            // Arguments follow constructor order. The eight non-null strings use !!, so a null
            // read in any of those slots throws. deliveryInstructions, floor, apartmentNumber and
            // companyName can come back as null.
            return UserAddressDomain(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcelableCreator<LocationDomain>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<UserAddressDomain?> {
            return arrayOfNulls(size)
        }


    }
}
