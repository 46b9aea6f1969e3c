/*
 * Holds the state of a screen that loads user data, a saved delivery address, social validation
 * and item tags, then pages through restaurants for a selected tag. On creation it resets paging,
 * reads the saved address, and starts the social validation and user data requests. Each user data
 * success retries the tag load, which waits until both user data and address are Success. It also
 * re-subscribes to the deep-link flag, whose Success value true starts a restaurant search.
 * Searches append results to the list and advance restaurantRequest.page, while initialize clears
 * both.
 */
package com.prinelio.app.layers.presentation.features.delivery.tags

import android.content.SharedPreferences
import b8.UserDataUIRequester
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.layers.presentation.base.BaseViewModel
import com.prinelio.app.models.Tracking
import com.prinelio.app.models.database_entities.Tag
import f7.DeliveryRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import oa.ClickStreamManager
import p6.FeatureFlags
import t7.AddressById
import t7.DeliveryLatLngUseCase
import t7.GetSocialValidation
import app.schedulers.DefaultSchedulerProvider as LazySchedulers
import wa.sharedPreferences

/**
 * Every collaborator comes in through the constructor, and the companion factory below builds the
 * default set.
 */
class TagsViewModel(
    initialState: TagsState,
    private val deliveryRepository: DeliveryRepository = DeliveryRepository.instance.value,
    private val userDataUIRequester: UserDataUIRequester,
    private val getSocialValidation: GetSocialValidation,
    private val addressById: AddressById,
    private val sharedPreferences: SharedPreferences,
    private val getDeliveryLatLng: DeliveryLatLngUseCase,
    private val lazySchedulers: LazySchedulers
) : BaseViewModel<TagsState>(initialState) {

    /**
     * One lazily built instance is shared by the search logging and getTracking.
     */
    private val clickStreamManager: ClickStreamManager by lazy {
        ClickStreamManager()
    }
    /**
     * A Success reruns initialize() only if an earlier emission already set this value, for
     * example from the address loaded at start.
     */
    private var selectedAreaUuid: String? = null
    private var deepLinkSubscription: Disposable? = null

    private fun loadSavedAddress() {
        // A missing key falls to the else branch, so a user with no saved address still ends with
        // a Success address.
        val addressUuid = sharedPreferences.getString("prinelio_delivery_address_uuid", null)
        if (addressUuid != null) {
            addressById.address(addressUuid).also { selectedAddress ->
                setState {
                    copy(
                        restaurantRequest = restaurantRequest.copy(userAddress = selectedAddress),
                        userAddress = Success(selectedAddress)
                    )
                }
            }
        } else {
            // Success(null) rather than Uninitialized lets loadTags proceed without an address.
            setState {
                copy(
                    restaurantRequest = restaurantRequest.copy(userAddress = null),
                    userAddress = Success(null)
                )
            }
        }
    }

    /**
     * Skips if a request is already Loading; otherwise passes the feature-flag string to
     * getSocialValidation on the io scheduler and stores each Async emission.
     */
    private fun observeSocialValidation() = withState { state ->
        if (state.socialValidation is Loading) return@withState
        getSocialValidation(FeatureFlags.getString("Social_Validation_Restaurants"))
            .subscribeOn(lazySchedulers.io())
            .execute { copy(socialValidation = it) }
    }

    // Tags are only requested once both the user data and the address are available.
    private fun loadTags() {
        withState { state ->
            if (state.tags !is Loading && state.userData is Success && state.userAddress is Success) {
                // The area comes from user data, not from the address. The tags !is Loading check
                // stops a second request while one is in flight, but a finished result is fetched
                // again on later user data successes.
                deliveryRepository.getItemTagRestaurants(state.userData.invoke().area.uuid, null)
                    .subscribeOn(lazySchedulers.io())
                    .execute { copy(tags = it) }
            }
        }
    }

    private fun observeUserData() {
        withState { _ ->
            userDataUIRequester.call()
                .subscribeOn(lazySchedulers.io())
                .execute {
                    if (it is Success && selectedAreaUuid != null) {
                        initialize()
                    }
                    // Prefers the address area; on Loading or Fail it() is null, so without an
                    // address area the value becomes null.
                    selectedAreaUuid = restaurantRequest.userAddress?.areaUUID
                        ?: it()?.area?.uuid
                    copy(userData = it)
                }
        }
    }

    init {
        initialize()
        observeSocialValidation()
        observeUserData()
        // Runs on each Success of userData, not on Loading or Fail.
        asyncSubscribe(TagsState::userData) {
            loadTags()
            // Each userData success replaces the previous subscription. When the flag is true,
            // selectedTag and userData must already be set, or the !! calls throw.
            deepLinkSubscription?.dispose()
            deepLinkSubscription = asyncSubscribe(TagsState::isDeepLinkWithDishUUID) { isDeepLinkWithDishUUID ->
                if (isDeepLinkWithDishUUID) {
                    withState { state ->
                        searchRestaurants(
                            state,
                            tagUUID = state.selectedTag()!!.uuid,
                            areaUUID = state.userData()!!.area.uuid,
                            zoneUUID = state.userData()!!.zone.uuid
                        )
                    }
                }
            }
        }
        logStateChanges()
    }

    /**
     * Uses the page from the given state snapshot with a page size of 5, and passes an empty
     * Ranking_Variant flag as null.
     */
    fun searchRestaurants(
        state: TagsState,
        tagUUID: String,
        areaUUID: String,
        zoneUUID: String,
    ) = deliveryRepository.homeRestaurants(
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
        null,
        state.restaurantRequest.page,
        5,
        null,
        FeatureFlags.getString("Ranking_Variant").takeIf { it.isNotEmpty() },
        getDeliveryLatLng(sharedPreferences)
    )
        .doOnSuccess {
            // Logs the page before it is incremented below.
            clickStreamManager.onSearchRestaurant(state.restaurantRequest.page, it.token)
        }
        .subscribeOn(lazySchedulers.io())
        .doOnSuccess {
            // Advance to the next page after each successful load.
            setState {
                copy(
                    restaurantRequest = restaurantRequest.copy(page = restaurantRequest.page + 1)
                )
            }
        }.execute {
            // The increment from doOnSuccess is queued first, so this reducer already sees the
            // next page. For example, page 1 with 5 results leaves page 2 and 5 restaurants. If
            // the combined list is empty on any emission, the page goes back to 1.
            copy(
                restaurantRequest = this.restaurantRequest.copy(
                    page = if ((this.restaurants + (it()?.data?.data ?: emptyList())).isEmpty()) {
                        1
                    } else this.restaurantRequest.page
                ),
                restaurantSearch = it,
                restaurants = this.restaurants + (it()
                    ?.data?.data ?: emptyList())
            )
        }

    /**
     * The 5 matches the search page size.
     */
    fun getTracking(itemPosition: Int, recommended: Boolean): Tracking {
        return clickStreamManager.onClickRestaurant(
            itemPosition, 5, recommended
        )
    }

    /**
     * Does not clear tags or selectedTag. Setting the address to Uninitialized blocks loadTags
     * until loadSavedAddress stores a Success.
     */
    fun initialize() {
        setState {
            copy(
                restaurantRequest = restaurantRequest.copy(page = 1),
                restaurants = emptyList(),
                userAddress = Uninitialized
            )
        }
        loadSavedAddress()
    }

    fun applyDeepLink(isDeepLinkWithDishUUID: Boolean) {
        // Routing through execute stores the flag as Async, so the subscriber in init only reacts
        // once it reaches Success.
        Observable.just(isDeepLinkWithDishUUID)
            .execute { copy(isDeepLinkWithDishUUID = it) }
    }

    fun setLoading(loading: Boolean) {
        setState {
            copy(
                loading = loading
            )
        }
    }

    fun selectTag(tag: Tag) {
        // Stored as Async; the deep-link search reads it with selectedTag()!!.
        Observable.just(tag)
            .execute { copy(selectedTag = it) }
    }

    fun setOnlineOrdering(onlineOrdering: Boolean) {
        setState {
            copy(
                onlineOrdering = onlineOrdering
            )
        }
    }

    companion object : MvRxViewModelFactory<TagsViewModel, TagsState> {
        override fun create(viewModelContext: ViewModelContext, state: TagsState): TagsViewModel {
            // A fragment's context is used when there is one, otherwise the activity's.
            val context = if (viewModelContext is FragmentViewModelContext) {
                viewModelContext.fragment.requireContext()
            } else {
                viewModelContext.activity
            }
            val sharedPreferences = context.sharedPreferences()
            return TagsViewModel(
                state,
                DeliveryRepository.instance.value,
                UserDataUIRequester(),
                GetSocialValidation(),
                AddressById(),
                sharedPreferences,
                DeliveryLatLngUseCase(),
                LazySchedulers()
            )
        }
    }
}
