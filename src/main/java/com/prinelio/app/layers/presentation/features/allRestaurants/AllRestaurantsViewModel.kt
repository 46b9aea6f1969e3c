/*
 * Drives a paged restaurant list: on creation it loads user data and a remote-config
 * social-validation value, and once user data succeeds it fills the request's area, zone and
 * ordering flag, restores the saved delivery address and fetches a page. Each successful fetch
 * appends its results to the accumulated list and advances the page, so repeated
 * initDeliveryAddress calls load further pages. setDeliveryOnly and clearRestaurants reset to page
 * 1 with an empty list before refetching. Location saving resolves city, area and zone through
 * DataStoreHelper lookups and hands them to a LocationSaver.
 */
package com.prinelio.app.layers.presentation.features.allRestaurants

import app.providers.DeliveryLocationProvider
import app.providers.UserAddressProvider
import android.content.SharedPreferences
import app.support.TrackingFactory
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.prinelio.app.layers.presentation.features.delivery.UserData
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.ModelSaveMapper
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.others.Tracking
import config.ConfigSource
import app.model.DataStoreHelper
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import app.user.session.LocationSaver
import app.config.RemoteConfig
import app.di.providers.DeliveryRepository
import app.schedulers.SchedulerProvider
import app.parsing.SocialValidationParser
import app.user.UserListTask

class AllRestaurantsViewModel(
    initialState: AllRestaurantsState,
    private val deliveryRepository: DeliveryRepository,
    private val userDataUIRequester: UserListTask,
    private val getSocialValidation: SocialValidationParser,
    private val lazySchedulers: SchedulerProvider,
    private val sharedPreferences: SharedPreferences,
    private val saveUserLocation: LocationSaver,
    private val getDeliveryLatLng: DeliveryLocationProvider,
    private val addressById: UserAddressProvider,
    private val prinelioRemoteConfigUseCase: ConfigSource,
) : BaseMvRxViewModel<AllRestaurantsState>(initialState) {

    /**
     * Each successful fetch stores that page's token here, and getTracking builds tracking from
     * the same instance, so tracking reflects only the pages fetched so far.
     */
    private val clickStreamManager by lazy { TrackingFactory() }

    companion object : MavericksViewModelFactory<AllRestaurantsViewModel, AllRestaurantsState>
        by hiltMavericksViewModelFactory()

    /**
     * observeUserLocation and loadUserData each call userDataUIRequester.call(), so they are two
     * separate subscriptions writing userData.
     */
    init {
        logStateChanges()
        loadSocialValidation()
        observeUserLocation()
        loadUserData()

        /**
         * Runs only when userData becomes Success. It resets the page to 1, and the withState
         * inside initDeliveryAddress is queued after this setState, so the fetch sees the new
         * area, zone and page.
         */
        asyncSubscribe(AllRestaurantsState::userData) { userData ->
            setState {
                copy(
                    restaurantRequest = restaurantRequest.copy(
                        orderingEnabled = userData.area.orderingEnabled,
                        areaID = userData.area.uuid,
                        zoneID = userData.zone.uuid,
                        page = 1
                    ),
                    onlineOrdering = userData.area.orderingEnabled
                )
            }

            initDeliveryAddress()
        }
    }

    private fun fetchRestaurants(state: AllRestaurantsState) = with(state) {

        // The repository takes the ordering flag as 1 or 0 rather than a Boolean.
        val onlineOrder = if (onlineOrdering) 1 else 0

        val areaID = restaurantRequest.areaID
        val zoneID = restaurantRequest.zoneID
        val page = restaurantRequest.page
        // An empty remote-config value is passed as null instead of an empty string.
        val rankingVariant = RemoteConfig.getString("Ranking_Variant").ifEmpty { null }
        val latLng = getDeliveryLatLng.getDeliveryLatLng(sharedPreferences)
        // The arguments are positional. The literal 5 here matches the pageNumber of 5 that
        // getTracking uses.
        val networkCall =
            deliveryRepository.getDeliveryRestaurants(
                null,
                onlineOrder,
                false,
                0,
                false,
                false,
                false,
                null,
                areaID,
                zoneID,
                page,
                5,
                null,
                rankingVariant,
                latLng
            )


        // page was read before the increment below, so the token is labelled with the page that
        // was actually requested.
        networkCall.doOnSuccess {
            clickStreamManager.putLabel(page, it.token)
        }.subscribeOn(lazySchedulers.io())
            .doOnSuccess {
                // Move on to the next page once this one has loaded
                setState {
                    copy(
                        restaurantRequest = restaurantRequest.copy(page = restaurantRequest.page + 1)
                    )
                }
            }.execute { resources ->
                val list = restaurants + (resources()?.data?.data ?: emptyList())

                copy(
                    restaurantsAsync = resources,
                    restaurants = list,
                    restaurantRequest = restaurantRequest.copy(
                        page = if (list.isEmpty()) 1 else restaurantRequest.page
                    )
                )
            }
    }

    /**
     * Both a missing stored uuid and an address lookup returning null end as Success(null), so
     * userAddress is never left in a loading state.
     */
    private fun restoreDeliveryAddress() {

        val finalAddress =
            sharedPreferences.getString("prinelio_delivery_address_uuid", null)

        if (finalAddress != null) {
            val address: UserAddress? = addressById.getUserAddress(finalAddress)
            setState {
                copy(
                    restaurantRequest = restaurantRequest.copy(userAddress = address),
                    userAddress = Success(address)
                )
            }
        } else {
            setState {
                copy(
                    restaurantRequest = restaurantRequest.copy(
                        userAddress = null
                    ),
                    userAddress = Success(null)
                )
            }
        }
    }

    /**
     * Skips only while a load is in flight; a completed value is reloaded on each call.
     */
    private fun loadSocialValidation() = withState { state ->

        if (state.socialValidation is Loading) return@withState

        getSocialValidation
            .parse(RemoteConfig.getString("Social_Validation_Restaurants"))
            .subscribeOn(lazySchedulers.io())
            .execute { copy(socialValidation = it) }
    }

    private fun loadUserData() = withState {
        userDataUIRequester
            .call()
            .subscribeOn(lazySchedulers.io())
            .execute { copy(userData = it) }
    }

    /**
     * changeAreaPrompt is true when the user's city uuid differs from the city uuid of the user's
     * area.
     */
    private fun observeUserLocation() {
        userDataUIRequester.call().subscribeOn(lazySchedulers.io()).doOnNext {
            setState { copy(changeAreaPrompt = it.city.uuid != it.area.cityUUID) }
        }.execute {
            reduceUserDataState(this, it)
        }
    }

    private fun isAreaZoneBrowsingFlag() : Boolean = prinelioRemoteConfigUseCase.getBoolean("area_zone_browsing")

    /**
     * Only a Success replaces userData. It also clears the list and resets the page to 1 while
     * keeping the current address, so Loading or Fail from this stream leave the state as it is.
     */
    private fun reduceUserDataState(
        state: AllRestaurantsState,
        newUserData: Async<UserData>
    ): AllRestaurantsState {
        return when (newUserData) {
            is Success -> {
                with(newUserData()) {
                    state.copy(
                        userData = newUserData,
                        restaurantRequest = state.restaurantRequest.copy(
                            areaID = area.uuid,
                            zoneID = zone.uuid,
                            page = 1,
                            userAddress = state.restaurantRequest.userAddress
                        ),
                        restaurants = emptyList()
                    )
                }
            }
            else -> state
        }
    }

    /**
     * The guard stops a second page request while one is loading and stops any fetch before user
     * data exists; otherwise a call does nothing beyond restoring the address.
     */
    fun initDeliveryAddress() {
        restoreDeliveryAddress()

        withState { state: AllRestaurantsState ->
            if(state.restaurantsAsync !is Loading && state.userData is Success) {
                fetchRestaurants(state)
            }
        }
    }

    fun getTracking(index: Int, recommended: Boolean): Tracking {
        val pageNumber = 5
        return clickStreamManager.createTrackingFromIndex(
            index,
            pageNumber,
            recommended
        )
    }

    /**
     * apply() writes the removals asynchronously, while the in-memory newUserLocation is cleared
     * straight away.
     */
    fun clearUserLocation() {
        sharedPreferences.edit()
            .remove("prinelio_user_new_location_area")
            .remove("prinelio_user_new_location_zone")
            .remove("prinelio_user_new_location_latitude")
            .remove("prinelio_user_new_location_longitude")
            .apply()
        setState { copy(newUserLocation = null) }
    }

    /**
     * Clears the list and restarts at page 1 so results for the old ordering filter are not mixed
     * with the new ones.
     */
    fun setDeliveryOnly(onlineOrdering: Boolean) {
        setState {
            copy(
                restaurantRequest = restaurantRequest.copy(
                    orderingEnabled = onlineOrdering,
                    page = 1
                ),
                restaurants = emptyList(),
                onlineOrdering = onlineOrdering
            )
        }

        initDeliveryAddress()
    }

    /**
     * Same reset as setDeliveryOnly but keeps the ordering flag; the refetch loads page 1 again.
     */
    fun clearRestaurants() {
        setState {
            copy(
                restaurantRequest = restaurantRequest.copy(
                    page = 1,
                ),
                restaurants = emptyList()
            )
        }

        initDeliveryAddress()
    }

    /**
     * This changes the caller's Area object itself, not a copy.
     */
    fun saveAreaLocally(area: Area){
        // Cleared before saving, so the stored area is never saved with isAllOfCity set.
        area.isAllOfCity = false
        val mapper = ModelSaveMapper()
        // The save is started with a bare subscribe(), so its result is not observed here.
        mapper.apply(area)
            .subscribe()
    }

    /**
     * Does nothing when no new location is set. Coordinates are saved only when both are present
     * and the area_zone_browsing flag is off; otherwise only city, area and zone are saved.
     */
    fun saveDeliveryLocation() = withState {

        val location = it.newUserLocation ?: return@withState

        val area = DataStoreHelper.findAreaByName(location.areaUUID)
        // The city is found from the area's cityUUID, not from anything stored in newUserLocation.
        val city = area.cityUUID.let(DataStoreHelper::findCityByName)
        val zone = DataStoreHelper.findZoneByName(location.zoneUUID)

        val latitude = location.latitude
        val longitude = location.longitude

        if(latitude != null && longitude != null && !isAreaZoneBrowsingFlag()) {
            saveUserLocation
                .saveLocation(
                    city,
                    area,
                    zone,
                    latitude.toString(),
                    longitude.toString()
                )
                .subscribe()
        } else {
            saveUserLocation
                .saveLocation(
                    city,
                    area,
                    zone
                )
                .subscribe()
        }
    }

    /**
     * Saves without coordinates, whatever the area_zone_browsing flag is.
     */
    fun saveLocation(areaUUID: String, zoneUUID: String) {
        val area = DataStoreHelper.findAreaByName(areaUUID)
        val city = area.cityUUID.let(DataStoreHelper::findCityByName)
        val zone = DataStoreHelper.findZoneByName(zoneUUID)
        saveUserLocation
            .saveLocation(city, area, zone)
            .subscribe()
    }
}
