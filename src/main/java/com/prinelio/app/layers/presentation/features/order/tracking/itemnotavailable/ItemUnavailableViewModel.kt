/*
 * Brings the saved delivery address and location in line with an order's address when the two
 * differ. It never changes its own state. All work goes through the user-preference use cases and
 * the location saver, which Hilt supplies through the companion factory.
 */
package com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable

import app.domain2.UserAddressDomain
import app.model.DataStoreHelper
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import app.user.session.LocationSaver
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import app.basket.unavailable.ItemUnAvailableState
import preferences.EditUserPrefUseCase
import preferences.GetUserPrefUseCase

class ItemUnavailableViewModel(
    initialState: ItemUnAvailableState,
    private val saveUserLocation: LocationSaver,
    private val getUserPrefUseCase: GetUserPrefUseCase,
    private val editUserPrefUseCase: EditUserPrefUseCase
) : MavericksViewModel<ItemUnAvailableState>(initialState) {

    /**
     * True only when both UUIDs are known and differ. For example, stored "A" against order "B"
     * gives true, but a null stored value gives false and nothing is saved.
     */
    private fun isAddressChanged(userAddressUUID: String?, orderAddressUUID: String?): Boolean {
        return (
            userAddressUUID != null &&
                orderAddressUUID != null &&
                userAddressUUID != orderAddressUUID
            )
    }

    fun updateAddress(userAddress: UserAddressDomain?) {
        userAddress?.let {
            val currentAddress = getUserPrefUseCase.get("prinelio_delivery_address_uuid", null)
            if (!isAddressChanged(currentAddress, it.uuid)) {
                return
            }
            editUserPrefUseCase.edit("prinelio_delivery_address_uuid", it.uuid)

            // Area, city and zone are looked up using the address's UUIDs. Coordinates are
            // converted to strings and passed only when both are present; otherwise the
            // three-argument saveLocation is used.
            val area = DataStoreHelper.findAreaByName(it.areaUUID)
            val city = DataStoreHelper.findCityByName(it.cityUUID)
            val zone = DataStoreHelper.findZoneByName(it.zoneUUID)

            val latitude = it.latitude
            val longitude = it.longitude

            if (latitude != null && longitude != null) {
                saveUserLocation.saveLocation(
                    city,
                    area,
                    zone,
                    latitude.toString(),
                    longitude.toString()
                )
                    .subscribe()
            } else {
                saveUserLocation.saveLocation(
                    city,
                    area,
                    zone
                )
                    .subscribe()
            }
        }
    }

    /**
     * Lets fragmentViewModel() build this view model with Hilt-supplied constructor dependencies.
     */
    companion object : MavericksViewModelFactory<ItemUnavailableViewModel, ItemUnAvailableState> by HiltMavericksViewModelFactory(
        ItemUnavailableViewModel::class.java
    )
}
