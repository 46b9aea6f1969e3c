/*
 * Holds one delivery address as a Parcelable value that can be built empty from its defaults or
 * copied field by field from a stored UserAddress.
 */
package com.prinelio.app.models

import android.os.Parcelable
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.others.Location
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserAddressData(
    val fullName: String = "",
    val phoneNumber: String = "",
    val address: String = "",
    val deliveryInstructions: String? = null,
    val buildingNumber: String = "",
    val floor: String? = null,
    val apartmentNumber: String? = null,
    val default: Boolean = false,
    val verified: Boolean = false,
    val company: Boolean = false,
    val companyName: String? = null,
    val location: Location? = null
): Parcelable {

    /**
     * Arguments are matched by position, and the stored record's primary flag becomes default
     * here, so reordering either parameter list could silently swap same-typed values.
     */
    constructor(userAddress: UserAddress):
            this(userAddress.fullName,
                userAddress.phoneNumber,
                userAddress.address,
                userAddress.deliveryInstructions,
                userAddress.buildingNumber,
                userAddress.floor,
                userAddress.apartmentNumber,
                userAddress.primary,
                userAddress.verified,
                userAddress.company,
                userAddress.companyName,
                userAddress.location)
}
