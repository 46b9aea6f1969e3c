/*
 * Holds a user's address form (city, area and zone identifiers, contact details, building fields,
 * company flag and optional location) so Android can pass it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel stores no field names.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class UserAddressRequest(
    val cityUUID: String = "",
    val areaUUID: String = "",
    val zoneUUID: String = "",

    val fullName: String = "",
    val phoneNumber: String = "",
    val email: String? = "",

    val address: String = "",
    val deliveryInstructions: String? = null,
    val buildingNumber: String = "",
    val floor: String? = null,
    val apartmentNumber: String? = null,
    var default: Boolean = false,

    val company: Boolean = false,
    val companyName: String? = null,

    val location: Location? = null
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them. Non-null fields use !!,
     * booleans come back from ints (nonzero means true), and a 0 marker means location is null;
     * otherwise Location's creator reads the rest.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString()!!,
        parcel.readString(), parcel.readString()!!, parcel.readString(), parcel.readString(),
        parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(
            parcel
        )
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityUUID)
        parcel.writeString(areaUUID)
        parcel.writeString(zoneUUID)
        parcel.writeString(fullName)
        parcel.writeString(phoneNumber)
        parcel.writeString(email)
        parcel.writeString(address)
        parcel.writeString(deliveryInstructions)
        parcel.writeString(buildingNumber)
        parcel.writeString(floor)
        parcel.writeString(apartmentNumber)
        // Booleans are stored as ints: default=true writes 1 and false writes 0.
        parcel.writeInt(if (default) 1 else 0)
        parcel.writeInt(if (company) 1 else 0)
        parcel.writeString(companyName)
        // A 0/1 marker comes before location so the reader knows whether Location data follows.
        if (location == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up this CREATOR to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserAddressRequest> {
        override fun createFromParcel(parcel: Parcel): UserAddressRequest = UserAddressRequest(parcel)
        override fun newArray(size: Int): Array<UserAddressRequest?> = arrayOfNulls(size)
    }
}
