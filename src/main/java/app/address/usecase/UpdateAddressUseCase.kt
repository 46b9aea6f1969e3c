/*
 * Validates edits to an existing address and, if all checks pass, sends them to the repository
 * under addressUUID, returning the updated UserAddress as a Single. It applies the same ordered
 * checks as address creation, so the first failing field, an out-of-coverage location or a
 * location that differs from the original zone, area and city ends the call with Single.error
 * before updateUserAddress runs.
 */
package app.address.usecase

import app.errors.EmptyAddressInfoException
import app.errors.EmptyApartmentNoException
import app.errors.EmptyBuildNoException
import app.errors.EmptyCompanyNameException
import app.errors.EmptyFloorNoException
import app.errors.PhoneEmptyException
import app.errors.InvalidPhoneException
import app.errors.LocationNotMatchOriginException
import app.errors.LocationOutOfCoverageError
import app.util2.isEgyptianPhoneNumber
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.others.Location
import com.prinelio.datasource.remote.model.others.UserAddressRequest
import io.reactivex.Single
import address.AddressRepository

class UpdateAddressUseCase(private val addressRepository: AddressRepository) {

    fun updateAddress(
        addressUUID: String,
        userName: String,
        currLat: Double,
        curLng: Double,
        locatedZoneUUID: String?,
        locatedAreaUUID: String?,
        locatedCityUUID: String?,
        originalZoneUUID: String,
        originalAreaUUID: String,
        originalCityUUID: String,
        addressInfo: String,
        building: String,
        floor: String,
        apartment: String,
        phoneNumber: String,
        companyName: String,
        isCompanyName: Boolean
    ): Single<UserAddress> {

        // Blank means empty after trimming; the order of these four checks picks the error shown
        // when more than one field is missing.
        if (addressInfo.trim().isEmpty()) return Single.error(EmptyAddressInfoException)
        if (building.trim().isEmpty()) return Single.error(EmptyBuildNoException)
        if (floor.trim().isEmpty()) return Single.error(EmptyFloorNoException)
        if (apartment.trim().isEmpty()) return Single.error(EmptyApartmentNoException)

        if (phoneNumber.trim().isEmpty()) return Single.error(PhoneEmptyException)
        // Validation uses the trimmed number while the request sends the raw phoneNumber.
        if (!phoneNumber.trim().isEgyptianPhoneNumber()) return Single.error(InvalidPhoneException)

        // Company name is mandatory only when isCompanyName is set.
        if (companyName.trim().isEmpty() && isCompanyName)
            return Single.error(EmptyCompanyNameException)

        // Any missing located UUID is reported as outside coverage; passing this check lets the
        // compiler treat all three as non-null below.
        if (locatedAreaUUID == null || locatedCityUUID == null || locatedZoneUUID == null)
            return Single.error(LocationOutOfCoverageError)

        // Example: located city and area equal the originals but the zone differs, so the negated
        // conjunction is true and the located UUIDs go into the error.
        if (!(locatedZoneUUID == originalZoneUUID &&
                locatedAreaUUID == originalAreaUUID &&
                locatedCityUUID == originalCityUUID)
        )
            return Single.error(
                LocationNotMatchOriginException(
                    locatedZoneUUID,
                    locatedAreaUUID,
                    locatedCityUUID
                )
            )

        // addressUUID picks the record to change; the body is built as for creation, with
        // companyName null for non-company addresses and currLat and curLng as the location.
        return addressRepository.updateUserAddress(
            addressUUID,
            UserAddressRequest(
                cityUUID = locatedCityUUID,
                areaUUID = locatedAreaUUID,
                zoneUUID = locatedZoneUUID,
                fullName = userName,
                phoneNumber = phoneNumber,
                address = addressInfo,
                deliveryInstructions = addressInfo,
                buildingNumber = building,
                floor = floor,
                apartmentNumber = apartment,
                company = isCompanyName,
                companyName = companyName.takeIf { isCompanyName },
                location = Location(
                    lat = currLat,
                    lon = curLng
                )
            )
        )
    }
}
