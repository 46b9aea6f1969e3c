/*
 * Drives the restaurant folder screen through Mavericks state. On creation it resets paging,
 * restores the saved delivery address, parses the social-validation remote config and subscribes
 * to user data. Each successful fetchRestaurants call records tracking labels, advances the page
 * and appends the results. When a user-data emission reports a different area, paging and the
 * address are reset again. The mutable selectedAreaUuid field and the lazily built tracking object
 * are shared across these callbacks.
 */
package com.prinelio.app.layers.presentation.features.delivery.folders

import android.content.SharedPreferences
import app.support.TrackingFactory
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.prinelio.datasource.remote.model.others.Tracking
import app.config.RemoteConfig
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.disposables.Disposable
import app.schedulers.DefaultSchedulerProvider
import app.parsing.SocialValidationParser
import app.providers.UserAddressProvider
import app.providers.DeliveryLocationProvider
import app.providers.RestaurantSearchOnMapProvider
import app.user.UserListTask
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class FolderViewModel @AssistedInject constructor(
    @Assisted initialState: FolderState,
    private val userDataUIRequester: UserListTask,
    private val getRestaurantsGenericUseCase: RestaurantSearchOnMapProvider,
    private val getSocialValidation: SocialValidationParser,
    private val sharedPreferences: SharedPreferences,
    private val addressById: UserAddressProvider,
    private val getDeliveryLatLng: DeliveryLocationProvider,
    private val lazySchedulers: DefaultSchedulerProvider
) : BaseMvRxViewModel<FolderState>(initialState) {

    /**
     * Labels are stored here by fetchRestaurants and read later by getTracking.
     */
    private val clickStreamManager by lazy { TrackingFactory() }
    /**
     * This is null until user data arrives, so the first area seen never triggers a reset.
     */
    private var selectedAreaUuid: String? = null

    /**
     * initialize runs first so the list, the page counter and the address are set before any
     * request starts.
     */
    init {
        initialize()
        observeSocialValidation()
        observeUserData()
        logStateChanges()
    }

    /**
     * The page number comes from the passed state snapshot, not the latest state, so callers must
     * pass the current state.
     */
    fun fetchRestaurants(
        state: FolderState,
        areaUUID: String,
        zoneUUID: String,
        map: Map<String, String>
    ): Disposable {
        // The page size of 5 must match the 5 used in getTracking.
        return getRestaurantsGenericUseCase(
            map = map,
            areaID = areaUUID,
            zoneID = zoneUUID,
            myLatLng = getDeliveryLatLng.getDeliveryLatLng(sharedPreferences),
            page = state.restaurantRequest.page,
            pageSize = 5
        ).doOnSuccess { result ->
            clickStreamManager.putLabel(
                state.restaurantRequest.page,
                result.token
            )
        }
            .subscribeOn(lazySchedulers.io())
            .doOnSuccess {
                // The page advances only on success. For example, a successful page 1 makes the
                // next call request page 2, while a failure leaves it at page 1.
                setState {
                    copy(
                        restaurantRequest = restaurantRequest.copy(
                            page = restaurantRequest.page + 1
                        )
                    )
                }
            }.execute {
                // Loading and Fail give null from it(), so restaurants stays unchanged. On success
                // the page is appended, so 5 existing items plus 5 new ones become 10.
                val newList = it()?.data?.data ?: emptyList()
                copy(
                    restaurantsAsync = it,
                    restaurants = restaurants + newList
                )
            }
    }

    /**
     * Uses the page size and the labels recorded by fetchRestaurants to build tracking for a list
     * index.
     */
    fun getTracking(index: Int, recommended: Boolean): Tracking =
        clickStreamManager.createTrackingFromIndex(
            index,
            5,
            recommended
        )


    /**
     * A missing preference yields Success(null) rather than Uninitialized, so observers see a
     * finished lookup with no address.
     */
    private fun restoreSavedAddress() {
        val addressUUID = sharedPreferences.getString("prinelio_delivery_address_uuid", null)
        if(addressUUID != null) {
            val address = addressById.getUserAddress(addressUUID)
            setState {
                copy(
                    restaurantRequest = restaurantRequest.copy(
                        userAddress = address
                    ),
                    userAddress = Success(address)
                )
            }
        }else {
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
     * Skips the call if a parse is already in flight.
     */
    private fun observeSocialValidation() {
        withState { state ->
            if(state.socialValidation is Loading)
                return@withState
             getSocialValidation.parse(
                 RemoteConfig.getString("Social_Validation_Restaurants")
             ).subscribeOn(lazySchedulers.io())
                .execute {
                    copy(
                        socialValidation = it
                    )
                }
        }
    }

    private fun observeUserData() {
        withState {
            userDataUIRequester
                .call()
                .subscribeOn(lazySchedulers.io())
                .execute {
                    // A reset happens only when an area was already known and a successful
                    // emission reports a different one.
                    if(it is Success && selectedAreaUuid != null) {
                        val newAreaUuid = it()?.area?.uuid
                        if(selectedAreaUuid != newAreaUuid) {
                            initialize()
                        }
                    }
                    // Loading and Fail emissions give null from it(), which clears
                    // selectedAreaUuid. For example, area A followed by Loading sets areaChanged
                    // to true, and a later Success with A sets it to true again without a reset.
                    val previousAreaUuid = selectedAreaUuid
                    selectedAreaUuid = it()?.area?.uuid
                    copy(
                        userData = it,
                        areaChanged = previousAreaUuid != selectedAreaUuid,
                    )
                }
        }
    }


    /**
     * The page counter restarts at 1 and the accumulated list is emptied before the address is
     * reloaded.
     */
    private fun initialize() {
        setState {
            copy(
                restaurants = emptyList(),
                restaurantRequest = restaurantRequest.copy(page = 1)
            )
        }
        restoreSavedAddress()
    }

    /**
     * Builds the view model through Hilt assisted injection, which supplies the initial state.
     */
    companion object : MavericksViewModelFactory<FolderViewModel, FolderState> by HiltMavericksViewModelFactory<FolderViewModel, FolderState>(FolderViewModel::class.java)
}
