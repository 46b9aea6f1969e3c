/*
 * Validates a new delivery address and, when every check passes, asks the repository to create it,
 * returning the stored UserAddress as a Single. The checks run in a fixed order and the first
 * failure returns Single.error with a matching error object, so createUserAddress is reached only
 * with filled fields, a valid phone, a covered location and one matching the original zone, area
 * and city.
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

class AddAddressUseCase(private var addressRepository: AddressRepository) {

    fun addAddress(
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

        // Each text field is trimmed before the emptiness test, so a value of only spaces fails
        // too; when several are blank, the first in this order decides the error.
        if (addressInfo.trim().isEmpty()) return Single.error(EmptyAddressInfoException)
        if (building.trim().isEmpty()) return Single.error(EmptyBuildNoException)
        if (floor.trim().isEmpty()) return Single.error(EmptyFloorNoException)
        if (apartment.trim().isEmpty()) return Single.error(EmptyApartmentNoException)

        if (phoneNumber.trim().isEmpty()) return Single.error(PhoneEmptyException)
        // Only the trimmed phone is validated; the request below still carries phoneNumber exactly
        // as passed in.
        if (!phoneNumber.trim().isEgyptianPhoneNumber()) return Single.error(InvalidPhoneException)

        // A blank company name fails only when the address is marked as a company one.
        if (companyName.trim().isEmpty() && isCompanyName)
            return Single.error(EmptyCompanyNameException)

        // A null in any located UUID means the point lies outside coverage; after this check all
        // three are smart-cast to non-null for the request.
        if (locatedAreaUUID == null || locatedCityUUID == null || locatedZoneUUID == null)
            return Single.error(LocationOutOfCoverageError)

        // All three levels must match: same city and area but another zone still fails, and the
        // error reports the located UUIDs.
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

        // companyName is sent as null unless isCompanyName is true, and addressInfo fills both
        // address and deliveryInstructions.
        return addressRepository.createUserAddress(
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
