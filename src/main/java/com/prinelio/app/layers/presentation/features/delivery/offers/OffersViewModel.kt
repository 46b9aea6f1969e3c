/*
 * Loads the offers screen data with RxJava singles and writes each result into OffersState through
 * Mavericks execute, which emits Loading and then Success or Fail. Construction starts the user
 * data and social validation requests together. The offers request needs the area and zone
 * identifiers from user data, so it is started from a subscription to userData success. Remote
 * config values decide whether closed restaurants are included and which ranking variant is
 * requested. The saved delivery address is restored only when the screen calls
 * restoreDeliveryAddress, and tracking objects are built on demand for list positions.
 */
package com.prinelio.app.layers.presentation.features.delivery.offers

import android.content.SharedPreferences
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import app.config.RemoteConfig
import app.di.providers.DeliveryRepository
import app.parsing.SocialValidationParser
import app.providers.DeliveryLocationProvider
import app.providers.UserAddressProvider
import app.schedulers.SchedulerProvider
import app.support.TrackingFactory
import app.user.UserListTask
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.prinelio.datasource.remote.model.others.Tracking

class OffersViewModel(
    initialState: OffersState,
    private val deliveryRepository: DeliveryRepository,
    private val userDataUIRequester: UserListTask,
    private val getSocialValidation: SocialValidationParser,
    private val getDeliveryLatLng: DeliveryLocationProvider,
    private val addressById: UserAddressProvider,
    private val sharedPreferences: SharedPreferences,
    private val lazySchedulers: SchedulerProvider
) : BaseMvRxViewModel<OffersState>(initialState) {
    init {
        loadUserData()
        loadSocialValidation()

        // Offers are requested for the user's area and zone, so they load once user data arrives
        asyncSubscribe(
            OffersState::userData,
            onSuccess = {
                loadRestaurants()
            })
    }

    /**
     * Skips a second offers request while one is still in flight, and returns early unless user
     * data has succeeded; that second check is what keeps the forced unwrap of userData below from
     * being null.
     */
    private fun loadRestaurants() = withState { state ->

        if (state.restaurantsAsync is Loading || state.userData !is Success)
            return@withState

        val deliveryLatLng = getDeliveryLatLng.getDeliveryLatLng(sharedPreferences)
        val userData = state.userData()!!

        // Location is optional, so lat and lon are sent as null when no delivery location is
        // stored, and an empty ranking variant string is sent as null instead.
        val single = deliveryRepository.getAllOffers(
            includeDiscount = true,
            areaID = userData.area.uuid,
            zoneID = userData.zone.uuid,
            lat = deliveryLatLng?.latitude,
            lon = deliveryLatLng?.longitude,
            includeClosedRestaurants = RemoteConfig.getBooleanConfig("Show_Offline_Offers"),
            rankingVariant = RemoteConfig.getString("Offers_Ranking_Variant")
                .takeIf { it.isNotEmpty() }
        ).subscribeOn(lazySchedulers.io())

        // While loading or after a failure, it() is null, so restaurantsWithOffer resets to an
        // empty list and restaurantsAsync carries the status.
        single.execute {
            copy(
                restaurantsAsync = it,
                restaurantsWithOffer = it()?.data?.data ?: listOf()
            )
        }
    }

    private fun loadSocialValidation() = withState { state ->

        if (state.socialValidation is Loading)
            return@withState

        val single = getSocialValidation.parse(
            RemoteConfig.getString("Social_Validation_Restaurants")
        ).subscribeOn(lazySchedulers.io())

        single.execute {
            copy(
                socialValidation = it
            )
        }
    }

    /**
     * Runs on the calling thread and always ends in Success, holding null when no address uuid is
     * saved in preferences.
     */
    fun restoreDeliveryAddress() {
        val uuid = sharedPreferences.getString("prinelio_delivery_address_uuid", null)
        if (uuid != null) {
            val address = addressById.getUserAddress(uuid)
            setState { copy(userAddress = Success(address)) }
        } else {
            setState { copy(userAddress = Success(null)) }
        }
    }

    private val clickStreamManager by lazy { TrackingFactory() }

    /**
     * Passes the item index and the recommended flag to the tracking factory, together with a
     * fixed value of 5.
     */
    fun getTracking(
        index: Int,
        recommended: Boolean
    ): Tracking = clickStreamManager.createTrackingFromIndex(
        index,
        5,
        recommended,
    )

    /**
     * Unlike the other loaders, this has no in-flight guard, so each call starts a new request,
     * and each success starts loadRestaurants again through the init subscription.
     */
    fun loadUserData() = withState { state ->
        val single = userDataUIRequester.call()
            .subscribeOn(lazySchedulers.io())

        single.execute {
            copy(
                userData = it
            )
        }
    }

    companion object : MavericksViewModelFactory<OffersViewModel, OffersState> {
        private val viewModelProvider = HiltMavericksViewModelFactory<OffersViewModel, OffersState>(
            viewModelClass = OffersViewModel::class.java
        )

        override fun create(
            viewModelContext: ViewModelContext,
            state: OffersState
        ): OffersViewModel = viewModelProvider.create(
            viewModelContext = viewModelContext,
            state = state
        )

        override fun initialState(viewModelContext: ViewModelContext): OffersState? =
            viewModelProvider.initialState(viewModelContext = viewModelContext)
    }
}
