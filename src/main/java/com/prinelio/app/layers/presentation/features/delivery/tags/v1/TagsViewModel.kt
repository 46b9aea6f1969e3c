/*
 * Drives a Mavericks screen that lists delivery restaurants for a selected tag, holding everything
 * in TagsState. Startup resets paging, reads the saved delivery address, parses the
 * social-validation config and requests user data. A successful user-data result triggers the tag
 * load and a watch on the deep-link flag, which fetches restaurants for the selected tag.
 * getDeliveryRestaurants pages five results at a time, appending them to the list and advancing
 * the request page. One TrackingFactory instance is shared by the paging call and getTracking, so
 * tracking labels and indexes follow the same page size.
 */
package com.prinelio.app.layers.presentation.features.delivery.tags.v1

import android.content.SharedPreferences
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.datasource.local.model.Tag
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.prinelio.datasource.remote.model.others.Tracking
import app.config.RemoteConfig
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.providers.DeliveryLocationProvider
import app.providers.UserAddressProvider
import app.di.providers.DeliveryRepository
import app.user.UserListTask
import app.schedulers.SchedulerProvider
import app.parsing.SocialValidationParser
import app.support.TrackingFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class TagsViewModel(
        initialState: TagsState,
        private val deliveryRepository: DeliveryRepository,
        private val userDataUIRequester: UserListTask,
        private val getSocialValidation: SocialValidationParser,
        private val addressById: UserAddressProvider,
        private val sharedPreferences: SharedPreferences,
        private val getDeliveryLatLng: DeliveryLocationProvider,
        private val lazySchedulers: SchedulerProvider
) : BaseMvRxViewModel<TagsState>(initialState) {
    /**
     * Stays null until the first user-data result arrives. A non-null value on a later result
     * causes loadUserData to reset the state. It is taken from the saved address's area, or
     * otherwise from the user's own area.
     */
    private var areaUUID: String? = null

    init {
        // Runs first so paging starts at page 1 and userAddress is reloaded, because loadTags will
        // not run until userAddress is Success.
        resetState()
        observeSocialValidation()
        loadUserData()
        // The callback runs only on a successful userData value, so tags are never requested
        // before user data exists.
        asyncSubscribe(TagsState::userData) {
            loadTags()
            // The request dereferences selectedTag and userData with !!, so a tag must already be
            // selected when the flag becomes true.
            asyncSubscribe(TagsState::isDeepLinkWithDishUUID) { isDeepLinkWithDish ->
                if (isDeepLinkWithDish) {
                    withState {
                        getDeliveryRestaurants(
                                it,
                                it.selectedTag()!!.uuid,
                                it.userData()!!.area.uuid,
                                it.userData()!!.zone.uuid
                        )
                    }
                }
            }
        }

        logStateChanges()
    }

    /**
     * Created on first use. putLabel calls store each page's token here, and getTracking later
     * reads from the same instance.
     */
    private val clickStreamManager by lazy { TrackingFactory() }

    /**
     * Returns paging to page 1 and clears the accumulated list. It marks the address Uninitialized
     * until loadSavedAddress fills it in again.
     */
    fun resetState() {
        setState {
            copy(
                    restaurantRequest = restaurantRequest.copy(page = 1),
                    restaurants = emptyList(),
                    userAddress = Uninitialized
            )
        }
        loadSavedAddress()
    }

    fun setDeepLinkWithDishUUID(isDeepLink: Boolean) {
        setState { copy(isDeepLinkWithDishUUID = Success(isDeepLink)) }
    }

    private fun loadSavedAddress() {
        // When a saved UUID exists, the matching address goes into both the request and the state,
        // and the return skips the fallback below.
        sharedPreferences.getString("prinelio_delivery_address_uuid", null)?.let { addressUUID ->
            val userAddress = addressById.getUserAddress(addressUUID)
            setState {
                copy(
                        restaurantRequest = restaurantRequest.copy(userAddress = userAddress),
                        userAddress = Success(userAddress)
                )
            }
            return
        }
        // With no saved UUID, the address is still set to Success(null), so the readiness guard in
        // loadTags can pass.
        setState {
            copy(
                    restaurantRequest = restaurantRequest.copy(userAddress = null),
                    userAddress = Success(null)
            )
        }
    }

    private fun observeSocialValidation() {
        withState {
            // Skips the call if a parse is already in progress, which prevents duplicate requests.
            if (it.socialValidation is Loading) return@withState
            var mSocialValidation =
                    getSocialValidation
                            .parse(
                                    RemoteConfig.getString(
                                            "Social_Validation_Restaurants"
                                    )
                            )
                            .subscribeOn(lazySchedulers.io())
            // execute writes each stage of the parse (Loading, then Success or Fail) into
            // socialValidation.
            mSocialValidation.execute { socialValidation ->
                copy(socialValidation = socialValidation)
            }
        }
    }

    private fun loadTags() {
        withState {
            // Returns without loading while tags are already loading, or until both the user data
            // and the address have succeeded.
            if (it.tags is Loading ||
                            it.userData !is Success ||
                            it.userAddress !is Success
            )
                    return@withState
            // Tags are keyed on the user's own area, not on the saved address's area.
            val areaUUID = it.userData()!!.area.uuid
            deliveryRepository
                    .getItemTagRestaurants(areaUUID)
                    .subscribeOn(lazySchedulers.io())
                    .execute { tags ->
                        copy(tags = tags)
                    }
        }
    }

    private fun loadUserData() {
        withState {
            userDataUIRequester.call().subscribeOn(lazySchedulers.io()).execute { userData ->
                if (userData is Success && areaUUID != null) {
                    resetState()
                }

                // The saved delivery address takes precedence over the user's default area.
                areaUUID =
                        restaurantRequest.userAddress?.areaUUID ?: userData()?.area?.uuid
                copy(userData = userData)
            }
        }
    }

    fun getDeliveryRestaurants(
            state: TagsState,
            tagUUID: String,
            areaUUID: String,
            zoneUUID: String
    ): Disposable {
        // The page size is 5, and online ordering is sent as 1 or 0. An empty Ranking_Variant is
        // sent as null rather than an empty string.
        var observable: Single<RestaurantResponse<RestaurantSearchResponse>> =
                deliveryRepository.getDeliveryRestaurants(
                        tagUUID,
                        if (state.onlineOrdering) 1 else 0,
                        false,
                        0,
                        false,
                        false,
                        false,
                        null,
                        areaUUID,
                        zoneUUID,
                        state.restaurantRequest.page,
                        5,
                        null,
                        RemoteConfig.getString("Ranking_Variant")
                                .ifEmpty { null },
                        getDeliveryLatLng.getDeliveryLatLng(sharedPreferences)
                )

        // Records the requested page together with the response token, so tracking built later can
        // refer to this page.
        observable =
                observable
                        .doOnSuccess { response ->
                            clickStreamManager.putLabel(
                                    state.restaurantRequest.page,
                                    response.token
                            )
                        }
                        .subscribeOn(lazySchedulers.io())

        // Moves on to the next page once this one has been loaded.
        observable =
                observable.doOnSuccess {
                    // Advances the request page after each successful load, for example from page
                    // 1 to page 2.
                    setState {
                        val newPage = restaurantRequest.page + 1
                        copy(restaurantRequest = restaurantRequest.copy(page = newPage))
                    }
                }

        return observable.execute { response ->
                    val currentState = this
                    // invoke() yields a value only on Success. While loading or after a failure,
                    // nothing is appended, but restaurantsAsync still reflects that stage.
                    var mRestaurants = response.invoke()?.data?.data ?: emptyList()

                    // Results accumulate across pages. For example, 5 existing items plus 5 new
                    // ones gives 10.
                    mRestaurants = currentState.restaurants.plus(mRestaurants)

                    // The page falls back to 1 only when the combined list is empty, so the next
                    // request starts again from the first page.
                    val currentPage =
                            if (mRestaurants.isEmpty()) 1 else currentState.restaurantRequest.page

                    currentState.copy(
                            restaurantRequest =
                                    currentState.restaurantRequest.copy(page = currentPage),
                            restaurantsAsync = response,
                            restaurants = mRestaurants
                    )
                }
    }

    /**
     * Passes the same page size of 5 that the restaurant request uses, so an item index lines up
     * with the pages labelled in getDeliveryRestaurants.
     */
    fun getTracking(index: Int, recommended: Boolean): Tracking {
        val tracking =
                clickStreamManager.createTrackingFromIndex(
                        index,
                        5,
                        recommended,
                )
        return tracking
    }

    fun setOnlineOrdering(onlineOrdering: Boolean) {
        setState { copy(onlineOrdering = onlineOrdering) }
    }

    fun selectTag(tag: Tag) {
        // Wrapping the tag in an Observable lets selectedTag be stored as an Async value, through
        // execute, like the other loaded fields.
        Observable.just(tag).execute { value: Async<Tag> ->
            copy(selectedTag = value)
        }
    }

    fun setTagRestaurantScreenOpeningTriggered(isTriggered: Boolean) {
        setState { copy(isTagRestaurantScreenOpeningTriggered = isTriggered) }
    }

    /**
     * Both construction and the initial state are delegated to the Hilt-backed factory, which
     * supplies the constructor dependencies.
     */
    companion object : MavericksViewModelFactory<TagsViewModel, TagsState> {
        private val viewModelFactory = HiltMavericksViewModelFactory<TagsViewModel, TagsState>(TagsViewModel::class.java)

        override fun create(viewModelContext: ViewModelContext, state: TagsState) =
                viewModelFactory.create(viewModelContext, state)

        override fun initialState(viewModelContext: ViewModelContext) =
                viewModelFactory.initialState(viewModelContext)
    }
}
