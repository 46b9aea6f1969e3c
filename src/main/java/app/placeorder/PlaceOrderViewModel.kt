/*
 * Places an order only after the given coordinates resolve to the same city, area and zone as the
 * saved address. placeOrder chains a locate lookup, the coverage check that rewrites the saved
 * address with the new coordinates, and the order load, all subscribed on the io scheduler.
 * execute feeds the chain's Async result through PlaceOrderReducer into orderDetails, so the UI
 * sees Loading, then success or failure. Errors are logged with Timber before reaching state.
 */
package app.placeorder

import address.AddressRepository
import app.basket.OrderUserLoader
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.prinelio.app.models.LocateMeResponse
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.local.model.UserInfo
import com.prinelio.datasource.remote.model.order.OrderDetails
import com.prinelio.datasource.remote.model.others.Location
import com.prinelio.datasource.remote.model.others.UserAddressRequest
import app.errors.LocationNotMatchOriginException
import app.errors.LocationOutOfCoverageError
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import domain2.LocateMeUseCase
import timber.log.Timber
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class PlaceOrderViewModel(
        initialState: PlaceOrderState,
        private val locateMeUseCase: LocateMeUseCase,
        private val placeOrderUseCase: OrderUserLoader,
        private val addressRepository: AddressRepository
) : BaseMvRxViewModel<PlaceOrderState>(initialState) {

    /**
     * Logs each state change for debugging.
     */
    init {
        logStateChanges()
    }

    /**
     * Requests a non-repeat order and keeps only the OrderDetails half of the returned pair,
     * dropping the UserInfo.
     */
    private fun loadOrderDetails(): Single<OrderDetails> {
        return placeOrderUseCase.apply(
                isRepeatOrder = false
        ).map(OrderSelector).subscribeOn(Schedulers.io())
    }

    /**
     * Sends the rebuilt address for the given uuid; subscribeOn keeps the call off the caller's
     * thread.
     */
    private fun editAddress(addressUUID: String, addressRequest: UserAddressRequest): Single<UserAddress> {
        return addressRepository.updateUserAddress(addressUUID, addressRequest)
                .subscribeOn(Schedulers.io())
    }

    fun placeOrder(latitude: Double, longitude: Double, userAddress: UserAddress) = withState { state ->
        if (state.orderDetails is Loading) {
            return@withState
        }
        // Each step runs only after the previous one succeeds, so a coverage or mismatch error
        // skips both the address update and the order load.
        val startObservable = locateMeUseCase.locateMe(latitude, longitude, saveToRecent = false)
                .subscribeOn(Schedulers.io())
                .flatMap { locateMeResponse: LocateMeResponse ->
                    checkCoverageAndEdit(locateMeResponse, userAddress.uuid, userAddress, latitude, longitude)
                }
                .flatMap { loadOrderDetails() }
                .doOnError { Timber.e(it) }
        startObservable.execute(PlaceOrderReducer)
    }

    // Fails when the location is out of coverage or differs from the saved address,
    // otherwise updates the saved address with the new coordinates.
    private fun checkCoverageAndEdit(
            locateMeResponse: LocateMeResponse,
            addressUUID: String,
            userAddress: UserAddress,
            latitude: Double,
            longitude: Double
    ): SingleSource<UserAddress>? {
        val city = locateMeResponse.city
        val area = locateMeResponse.area
        val zone = locateMeResponse.zone
        // Checked in order city, area, zone; whichever is missing first gives the same
        // out-of-coverage error.
        when {
            city == null -> {
                return Single.error(LocationOutOfCoverageError)
            }

            area == null -> {
                return Single.error(LocationOutOfCoverageError)
            }

            zone == null -> {
                return Single.error(LocationOutOfCoverageError)
            }

            else -> {
                // Example: city and area match but the located zone uuid differs from
                // userAddress.zoneUUID, so the chain fails with the located uuids and the address
                // is not edited.
                if (city.uuid != userAddress.cityUUID || area.uuid != userAddress.areaUUID || zone.uuid != userAddress.zoneUUID) {
                    return Single.error(LocationNotMatchOriginException(zone.uuid!!, area.uuid!!, city.uuid))
                }
                val userAddressRequest = toAddressRequest(userAddress, latitude, longitude)
                return editAddress(addressUUID, userAddressRequest)
            }
        }
    }

    private fun toAddressRequest(
            userAddress: UserAddress,
            latitude: Double,
            longitude: Double
    ): UserAddressRequest {
        // Copies every saved field except the sixth argument, passed as null, and replaces the
        // location with the new coordinates.
        return UserAddressRequest(
                userAddress.cityUUID,
                userAddress.areaUUID,
                userAddress.zoneUUID,
                userAddress.fullName,
                userAddress.phoneNumber,
                null,
                userAddress.address,
                userAddress.deliveryInstructions,
                userAddress.buildingNumber,
                userAddress.floor,
                userAddress.apartmentNumber,
                userAddress.primary,
                userAddress.company,
                userAddress.companyName,
                Location(latitude, longitude)
        )
    }

    /**
     * Used by loadOrderDetails to reduce the loader's pair to its first element.
     */
    private object OrderSelector : (Pair<OrderDetails, UserInfo>) -> OrderDetails {
        override fun invoke(orderCompanyPair: Pair<OrderDetails, UserInfo>): OrderDetails = orderCompanyPair.first
    }

    private object PlaceOrderReducer : Function2<PlaceOrderState, Async<OrderDetails>, PlaceOrderState> {
        override fun invoke(state: PlaceOrderState, result: Async<OrderDetails>): PlaceOrderState {
            // Only orderDetails is replaced, so the rest of the state survives every emission.
            return state.copy(orderDetails = result)
        }
    }

    /**
     * Creation goes through the Hilt factory, which supplies the use cases and repository
     * alongside the initial state.
     */
    companion object : MavericksViewModelFactory<PlaceOrderViewModel, PlaceOrderState> by
            HiltMavericksViewModelFactory<PlaceOrderViewModel, PlaceOrderState>(PlaceOrderViewModel::class.java)
}
