/*
 * Converts a locally stored user address into its domain model, copying each field to the
 * parameter of the same name.
 */
package mapper

import app.domain2.UserAddressDomain
import app.mapper2.toLatLng
import com.prinelio.datasource.local.model.UserAddress

fun UserAddress.toAddressModel(): UserAddressDomain {
    // Only location is transformed: it goes through toLatLng, and a null location stays null
    // instead of being converted.
    return UserAddressDomain(
        id = id,
        uuid = uuid,
        cityUUID = cityUUID,
        areaUUID = areaUUID,
        zoneUUID = zoneUUID,
        fullName = fullName,
        phoneNumber = phoneNumber,
        address = address,
        deliveryInstructions = deliveryInstructions,
        buildingNumber = buildingNumber,
        floor = floor,
        apartmentNumber = apartmentNumber,
        primary = primary,
        verified = verified,
        company = company,
        latitude = latitude,
        longitude = longitude,
        companyName = companyName,
        applicable = applicable,
        location = location?.toLatLng()
    )

}
