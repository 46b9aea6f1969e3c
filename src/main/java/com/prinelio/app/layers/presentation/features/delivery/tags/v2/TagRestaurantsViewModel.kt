/*
 * View model for a tag-filtered delivery restaurant list with paging, kept in one
 * TagsRestaurantsState. At start it parses a remote-config social-validation string and fetches
 * user data. Once user data succeeds, it fetches tags for the user's area and tries a restaurant
 * load. selectTag resets paging, records the tag and then sets the delivery address from
 * SharedPreferences. loadRestaurants appends each page to the list, and createTracking reads the
 * same tracking helper that loadRestaurants labels.
 */
package com.prinelio.app.layers.presentation.features.delivery.tags.v2

import android.content.SharedPreferences
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.datasource.remote.model.others.Tracking
import app.config.RemoteConfig
import app.parsing.SocialValidationParser
import app.providers.DeliveryLocationProvider
import app.providers.UserAddressProvider
import app.di.providers.DeliveryRepository
import app.schedulers.SchedulerProvider
import app.support.TrackingFactory
import app.usecase.GetTagsUseCase
import app.user.UserListTask
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class TagRestaurantsViewModel(
    initialState: TagsRestaurantsState,
    private val deliveryRepository: DeliveryRepository,
    private val getTagsUseCase: GetTagsUseCase,
    private val userDataUIRequester: UserListTask,
    private val getSocialValidation: SocialValidationParser,
    private val addressById: UserAddressProvider,
    private val sharedPreferences: SharedPreferences,
    private val getDeliveryLatLng: DeliveryLocationProvider,
    private val lazySchedulers: SchedulerProvider
) :
    BaseMvRxViewModel<TagsRestaurantsState>(initialState) {

    /**
     * The asyncSubscribe callback runs only when userData becomes Success, so the tag and
     * restaurant calls see the user's area and zone.
     */
    init {
        observeSocialValidation()
        observeUserData()
        asyncSubscribe(TagsRestaurantsState::userData, onSuccess = {
            observeTags()
            loadRestaurants()
        })
        logStateChanges()
    }

    /**
     * Created on first use and shared by loadRestaurants, which labels each page with the response
     * token, and createTracking.
     */
    private val clickStreamManager: TrackingFactory by lazy {
        TrackingFactory()
    }

    private fun observeSocialValidation() {
        withState { state ->
            if (state.socialValidation is Loading) return@withState
            getSocialValidation
                .parse(RemoteConfig.getString("Social_Validation_Restaurants"))
                .subscribeOn(lazySchedulers.io())
                .execute { copy(socialValidation = it) }
        }
    }

    private fun observeTags() {
        withState {
            // Requires userAddress to be Success, which is set in loadDeliveryAddress (called from
            // selectTag) even when no address is saved, or by the initial state.
            if (it.tags is Loading || it.userData !is Success || it.userAddress !is Success) return@withState
            val userData = it.userData.invoke()
            getTagsUseCase
                .invoke(userData.area.uuid)
                .subscribeOn(lazySchedulers.io())
                .execute {
                    copy(
                        tags = it
                    )
                }
        }
    }

    private fun observeUserData() {
        withState {
            userDataUIRequester
                .call()
                .subscribeOn(lazySchedulers.io())
                .execute { copy(userData = it) }
        }
    }

    fun loadRestaurants() {
        withState { state ->
            if (state.userData !is Success || state.selectedTagUUID !is Success)
                return@withState

            val tag = state.selectedTagUUID.invoke()
            // The boolean is sent as 1 or 0.
            val onlineOrder = if (state.onlineOrdering) 1 else 0
            val userData = state.userData.invoke()
            val rankingVariant =
                RemoteConfig.getString("Ranking_Variant").ifEmpty { null }
            // The page size 5 here is the same literal that createTracking passes, so tracking
            // indexes line up with pages.
            deliveryRepository
                .getDeliveryRestaurants(
                    tag,
                    onlineOrder,
                    false,
                    0,
                    false,
                    false,
                    false,
                    null,
                    userData.area.uuid,
                    userData.zone.uuid,
                    state.restaurantRequest.page,
                    5,
                    null,
                    rankingVariant,
                    getDeliveryLatLng.getDeliveryLatLng(sharedPreferences)
                )
                .doOnSuccess { response ->
                    clickStreamManager.putLabel(
                        state.restaurantRequest.page,
                        response.token
                    )
                }
                .subscribeOn(lazySchedulers.io())
                .doOnSuccess {
                    // The page counter advances only on success, so the next call requests the
                    // following page. For example, page 1 succeeds and the next request asks for
                    // page 2.
                    setState {
                        copy(
                            restaurantRequest = restaurantRequest.copy(page = restaurantRequest.page + 1)
                        )
                    }
                }
                .execute {
                    // it() is null while Loading or on Fail, so the list is unchanged then. On
                    // success the new page is appended to the restaurants already shown.
                    val dataRestaurants = restaurants + (it()?.data?.data
                        ?: listOf())
                    // Fall back to the first page while the list is still empty
                    copy(
                        restaurantRequest = restaurantRequest.copy(page = if (dataRestaurants.isEmpty()) 1 else restaurantRequest.page),
                        restaurantsAsync = it,
                        restaurants = dataRestaurants
                    )
                }
        }
    }

    fun createTracking(
        index: Int,
        recommended: Boolean
    ): Tracking {
        // The item index is paired with the same page size used when loading.
        return clickStreamManager.createTrackingFromIndex(
            index, 5, recommended
        )
    }

    fun setTagRestaurantScreenOpeningTriggered(boolean: Boolean) {
        setState { copy(isTagRestaurantScreenOpeningTriggered = boolean) }
    }

    fun selectTag(tagUUID: String) {
        // Clearing the list and going back to page 1 keeps items from the previous tag out of the
        // new results.
        setState {
            copy(
                restaurantRequest = restaurantRequest.copy(page = 1, tag = tagUUID),
                restaurants = listOf(),
                selectedTagUUID = Success(tagUUID)
            )
        }
        // This only updates state and starts no fetch.
        loadDeliveryAddress()
    }

    fun setDeepLinkWithDishUUID(isDeepLink: Boolean) {
        setState { copy(isDeepLinkWithDishUUID = Success(isDeepLink)) }
    }

    fun setOnlineOrdering(boolean: Boolean) {
        setState { copy(onlineOrdering = boolean) }
    }

    private fun loadDeliveryAddress() {
        // A null value means no delivery address has been saved.
        val addressUUID = sharedPreferences.getString("prinelio_delivery_address_uuid", null)
        if (addressUUID != null) {
            val address = addressById.getUserAddress(addressUUID)
            // A changed address resets paging and clears the list, as a tag change does.
            setState {
                copy(
                    restaurantRequest = restaurantRequest.copy(
                        page = 1,
                        userAddress = address
                    ),
                    restaurants = listOf(),
                    userAddress = Success(address)
                )
            }
        } else {
            // Success(null) still counts as Success for the check in observeTags, so tags can load
            // without a saved address.
            setState {
                copy(
                    restaurantRequest = restaurantRequest.copy(userAddress = null),
                    userAddress = Success(null)
                )
            }
        }
    }

    /**
     * Hands creation and initial state to the Hilt-backed Mavericks factory, so the constructor
     * dependencies are injected.
     */
    companion object TagRestaurantsActivityInjector :
        MavericksViewModelFactory<TagRestaurantsViewModel, TagsRestaurantsState> {

        private val factory =
            HiltMavericksViewModelFactory<TagRestaurantsViewModel, TagsRestaurantsState>(TagRestaurantsViewModel::class.java)

        override fun create(
            viewModelContext: ViewModelContext, state: TagsRestaurantsState
        ): TagRestaurantsViewModel {
            return factory.create(viewModelContext, state)
        }

        override fun initialState(viewModelContext: ViewModelContext): TagsRestaurantsState? {
            return factory.initialState(viewModelContext)
        }
    }
}
