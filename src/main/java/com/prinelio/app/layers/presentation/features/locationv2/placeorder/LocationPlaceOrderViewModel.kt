/*
 * Checks a picked map position against a saved address, saves the address with the new
 * coordinates, then places an order and publishes the outcome as async state. submitAddress drives
 * a single Rx chain on the io scheduler. locateMe's response goes to validateAddressCoverage,
 * which either fails or edits the address, and placeOrder then runs on success. execute writes the
 * Loading, Success or Fail result into PlaceOrderState.orderDetails. Each step starts only after
 * the previous Single succeeds, so the first error ends the chain and becomes a Fail in the state.
 */
package com.prinelio.app.layers.presentation.features.locationv2.placeorder

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.layers.presentation.base.BaseViewModel
import com.prinelio.app.models.LocateMeResponse
import com.prinelio.app.models.Location
import com.prinelio.app.models.OrderDetails
import com.prinelio.app.models.UserAddressRequest
import com.prinelio.app.models.database_entities.UserAddress
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import ordering.PlaceOrderUseCase
import timber.log.Timber
import errors.LocationAddressMismatchError
import errors.LocationOutOfCoverageError
import locateme.LocateMeUseCase
import addresses.AddressRepository
import addresses.AddressRepositoryProvider

class LocationPlaceOrderViewModel(
    initialState: PlaceOrderState,
    private val locateMeUseCase: LocateMeUseCase,
    private val placeOrderUseCase: PlaceOrderUseCase,
    private val addressRepository: AddressRepository
) : BaseViewModel<PlaceOrderState>(initialState) {
    /**
     * MvRx calls create to build the view model, passing the LocateMeUseCase object, a fresh
     * PlaceOrderUseCase and the repository from AddressRepositoryProvider.
     */
    companion object :
        MvRxViewModelFactory<LocationPlaceOrderViewModel, PlaceOrderState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: PlaceOrderState
        ): LocationPlaceOrderViewModel {
            return LocationPlaceOrderViewModel(
                state,
                LocateMeUseCase,
                PlaceOrderUseCase(),
                AddressRepositoryProvider.provide()
            )
        }
    }

    init {
        subscribe()
    }

    /**
     * Copies every field of the saved address into the request and replaces only the location with
     * the given coordinates. Several fields change names on the way: apartmentNumber becomes
     * apartment, company becomes forCompany and companyName becomes username.
     */
    private fun buildUserAddressRequest(
        address: UserAddress,
        latitude: Double,
        longitude: Double
    ): UserAddressRequest =
        UserAddressRequest(
            cityId = address.cityUUID,
            areaId = address.areaUUID,
            zoneId = address.zoneUUID,
            fullName = address.fullName,
            phoneNumber = address.phoneNumber,
            address = address.address,
            deliveryInstructions = address.deliveryInstructions,
            buildingNumber = address.buildingNumber,
            floor = address.floor,
            apartment = address.apartmentNumber,
            primary = address.primary,
            forCompany = address.company,
            username = address.companyName,
            location = Location(latitude, longitude)
        )

    /**
     * Only called after the located city, area and zone match the address, so the edit changes the
     * saved coordinates but not the address's city, area or zone.
     */
    private fun editAddress(uuid: String, request: UserAddressRequest): Single<UserAddress> =
        addressRepository.editAddress(uuid, request).subscribeOn(Schedulers.io())

    private fun placeOrder(): Single<OrderDetails> =
        placeOrderUseCase.call().map { extractOrderDetails(it) }.subscribeOn(Schedulers.io())

    /**
     * The second element of the use case's pair is discarded; callers only get the OrderDetails.
     */
    private fun extractOrderDetails(orderCompanyPair: Pair<OrderDetails, *>): OrderDetails =
        orderCompanyPair.first

    // Fails when the located position is not covered, or when it does not match the saved address.
    private fun validateAddressCoverage(
        response: LocateMeResponse,
        uuid: String,
        address: UserAddress,
        latitude: Double,
        longitude: Double
    ): SingleSource<UserAddress> {
        val city = response.city
        val area = response.area
        val zone = response.zone

        // If any of city, area or zone is missing, the point counts as out of coverage. This check
        // runs before the UUID comparison so the later reads are non-null.
        if (city == null || area == null || zone == null)
            return Single.error(LocationOutOfCoverageError)

        // Example: the city and area UUIDs match but the zone differs, so this is true. The error
        // then carries the located zone, area and city UUIDs, in that order.
        val isLocationAddressMismatched = city.uuid != address.cityUUID ||
                area.uuid != address.areaUUID ||
                zone.uuid != address.zoneUUID

        return if (isLocationAddressMismatched)
            Single.error(LocationAddressMismatchError(zone.uuid, area.uuid, city.uuid))
        else
            editAddress(uuid, buildUserAddressRequest(address, latitude, longitude))
    }

    fun submitAddress(latitude: Double, longitude: Double, userAddress: UserAddress) {
        // While orderDetails is Loading, a new submission returns at once, so a repeated tap
        // cannot start a second chain.
        withState { state ->
            if (state.orderDetails is Loading) return@withState

            // doOnError only logs; the error still reaches execute, which stores it as a Fail in
            // orderDetails.
            locateMeUseCase
                .locateMe(latitude, longitude, false)
                .subscribeOn(Schedulers.io())
                .flatMap { response ->
                    validateAddressCoverage(
                        response,
                        userAddress.uuid,
                        userAddress,
                        latitude,
                        longitude
                    )
                }
                .flatMap { placeOrder() }
                .doOnError { Timber.e(it) }
                .execute { copy(orderDetails = it) }
        }
    }
}
