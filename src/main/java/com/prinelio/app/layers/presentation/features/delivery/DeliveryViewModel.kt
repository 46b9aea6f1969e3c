package com.prinelio.app.layers.presentation.features.delivery

import android.content.SharedPreferences
import b8.UserDataUIRequester
import bo.subscribeBy
import cn.Single
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.layers.entities.offers.Restaurant
import com.prinelio.app.layers.presentation.base.BaseViewModel
import com.prinelio.app.managers.DataManager
import com.prinelio.app.models.ItemTagRestaurantsResponse
import com.prinelio.app.models.ModelSaver
import com.prinelio.app.models.OrderDetails
import com.prinelio.app.models.SortFilterOptions
import com.prinelio.app.models.Tracking
import com.prinelio.app.models.UserProfileResponse
import com.prinelio.app.models.database_entities.Area
import com.prinelio.app.models.database_entities.Company
import com.prinelio.app.models.database_entities.UserInfo
import f7.DeliveryRepository
import h7.OrderRepository
import n6.LocationStateCheck
import n7.ServiceLocator
import n7.UserRepository
import oa.ClickStreamManager
import p6.FeatureFlags
import p6.FeatureFlags.DeliverySectionType
import p7.SaveUserLocationUseCase
import t7.AddressById
import t7.AddressesUseCase
import t7.DeliveryLatLngUseCase
import t7.GetSocialValidation
import t7.LastOrdersUseCase
import t7.RecommendedRestaurantsUseCase
import t7.SortingHorizontalSectionsUseCase
import t7.TinderDishesUseCase
import t7.TrendingRestaurantsUseCase
import v6.PermissionError
import app.schedulers.DefaultSchedulerProvider as LazySchedulers
import w7.GetUserProfileUseCase
import wa.ContextUtils
import wa.DateFormatter

class DeliveryViewModel(
    initialState: DeliveryState,
    private val deliveryRepository: DeliveryRepository = DeliveryRepository.instance.value,
    private val getLastOrders: LastOrdersUseCase,
    private val getTinderDishesUseCase: TinderDishesUseCase,
    private val getSortingHorizontalSections: SortingHorizontalSectionsUseCase,
    private val getSocialValidation: GetSocialValidation,
    private val getRecommendedRestaurants: RecommendedRestaurantsUseCase,
    private val getTrendingRestaurants: TrendingRestaurantsUseCase,
    private val userRepository: UserRepository = ServiceLocator.getUserRepository().value,
    private val userDataUIRequester: UserDataUIRequester,
    private val orderRepository: OrderRepository,
    private val sharedPreferences: SharedPreferences,
    private val saveUserLocation: SaveUserLocationUseCase,
    private val getUserProfile: GetUserProfileUseCase = GetUserProfileUseCase(),
    private val addressById: AddressById,
    private val getAddressesUseCase: AddressesUseCase,
    private val getDeliveryLatLng: DeliveryLatLngUseCase,
    private val lazySchedulers: LazySchedulers,
) : BaseViewModel<DeliveryState>(initialState) {

    private val clickStreamManager by lazy { ClickStreamManager() }

    init {
        logStateChanges()
        // The stored pending location and saved address are read before user data is requested.
        loadNewUserLocation()
        fetchUserData()
        loadSortingHorizontalSections()
        loadSocialValidation()
        loadUserEligibility()
        // Addresses reload whenever userData changes, not just once.
        selectSubscribe(DeliveryState::userData) {
            loadUserAddresses()
        }
    }

    private fun loadSortingHorizontalSections() {

        execute(
            getSortingHorizontalSections.execute()
                .subscribeOn(lazySchedulers.io())
        ) {
            copy(sortingHorizontalSections = it)
        }
    }

    private fun loadTinderDishes() {
        withState {
            // Like the other loaders, this skips while a request is in flight and until user data
            // supplies the zone.
            if (it.tinderDishes is Loading || it.userData !is Success) {
                return@withState
            }

            execute(
                getTinderDishesUseCase.apply(
                    it.userData().zone.uuid,
                    1,
                    10
                ).subscribeOn(lazySchedulers.io())
            ) {
                copy(tinderDishes = it)
            }
        }
    }

    private fun loadTrendingRestaurants() {
        withState {
            if (it.trendingRestaurants is Loading || it.userData !is Success) {
                return@withState
            }

            execute(
                getTrendingRestaurants.invoke(
                    it.userData().area.uuid,
                    it.userData().zone.uuid
                ).subscribeOn(lazySchedulers.io())
            ) {
                copy(trendingRestaurants = it)
            }
        }
    }

    private fun loadUserAddresses() {
        withState {
            if (it.userAddresses is Loading) {
                return@withState
            }

            execute(
                getAddressesUseCase.invoke()
                    .subscribeOn(lazySchedulers.io())
            ) {
                copy(userAddresses = it)
            }
        }
    }

    private fun fetchUserData() {
        execute(
            userDataUIRequester.call()
                .subscribeOn(lazySchedulers.io())
                .doOnNext { userData ->
                    setState {
                        // These flags are set from the raw user data before the reducer stores it.
                        // Company offers show only in enabled areas, for signed-in users without a
                        // company.
                        copy(
                            cityMismatch = userData.city.uuid != userData.area.cityUUID,
                            showCompanyOffers = userData.area.companyOffersEnabled && !userData.isGuest && userData.company == null
                        )
                    }
                }
        ) {
            reduceUserData(this, it)
        }
    }

    /**
     * This runs on every emission, Loading and Fail included, so the saved address is reloaded
     * each time. Only a Success resets the list to page 1 for the new area and zone, keeping the
     * chosen sort options.
     */
    private fun reduceUserData(state: DeliveryState, userData: Async<DeliveryUserData>): DeliveryState {
        loadLastSavedAddress()
        return if (userData is Success) {
            // The company's googlePlaceId narrows the restaurant request. It is null for users
            // without a company.
            val company = userData().company
            state.copy(
                restaurants = emptyList(),
                restaurantRequest = state.restaurantRequest.copy(
                    areaUuid = userData().area.uuid,
                    zoneUuid = userData().zone.uuid,
                    googlePlaceId = company?.googlePlaceId,
                    page = 1,
                    sortOptions = state.restaurantRequest.sortOptions
                ),
                userData = userData,
                restaurantsAsync = Uninitialized
            )
        } else {
            state
        }
    }

    /**
     * The stored code is removed only on success. After an error it stays and is tried again on
     * the next profile load.
     */
    private fun fetchReferral(dynamicCode: String) {
        orderRepository.userReferral(dynamicCode)
            .subscribeOn(lazySchedulers.io())
            .subscribeBy(
                onError = {
                    loadFopBanner()
                },
                onSuccess = { response ->
                    setState { copy(referralsResponse = response) }
                    clearDynamicReferral()
                    loadFopBanner()
                }
            )
    }

    private fun clearDynamicReferral() {
        // Both referral keys are removed together, so neither is left without the other.
        sharedPreferences.edit()
            .remove("prinelio_dynamic_referral_code")
            .remove("prinelio_dynamic_referral_name")
            .apply()
    }

    private fun loadNewUserLocation() {
        val area = sharedPreferences.getString("prinelio_user_new_location_area", null)
        val zone = sharedPreferences.getString("prinelio_user_new_location_zone", null)
        // The pending location is offered only when LocationStateCheck reports false. It stays
        // stored until clearNewUserLocation removes it.
        if (!area.isNullOrEmpty() && !zone.isNullOrEmpty() && !LocationStateCheck().check()) {
            setState { copy(newUserLocation = area to zone) }
        }
        loadLastSavedAddress()
    }

    private fun loadUserEligibility() =
        execute(
            userRepository.isUserEligible()
                .subscribeOn(lazySchedulers.io())
        ) {
            copy(userEligibility = it)
        }

    // A promo offer wins over a discount; a discount-only offer must carry a text.
    private fun List<Restaurant>.generateOfferFromData(): List<DeliveryOffer> = map { restaurant ->
        DeliveryOffer(
            restaurant.data.shortCode,
            restaurant.data.name,
            restaurant.data.logo ?: "",
            if (restaurant.data.offer.promo != null) {
                restaurant.data.offer.promo.text
            } else {
                // With neither a promo nor a discount, this throws inside map, so the whole offers
                // request ends as Fail.
                requireNotNull(restaurant.data.offer.discount?.text) { "offer text must be not null" }
            },
            if (restaurant.data.offer.promo != null) {
                restaurant.data.item.data.photoUrl ?: ""
            } else {
                restaurant.data.offer.discount?.photoUrl ?: ""
            },
            when {
                // The end date is parsed with a literal 'Z' suffix and millisecond precision.
                restaurant.data.offer.promo != null -> DateFormatter.toMillis(
                    DateFormatter.getFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                    restaurant.data.offer.promo.interval.endDate
                )
                restaurant.data.offer.discount != null -> DateFormatter.toMillis(
                    DateFormatter.getFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                    restaurant.data.offer.discount.interval.endDate
                )
                else -> 0
            }.toLong(),
            restaurant.data.deliveryNow,
            restaurant.data.deliveryHours,
            restaurant.data.reviewsRating?.rating,
            restaurant.data.cuisinesNames,
            restaurant.data.deliveryDuration
        )
    }

    private fun loadAnnouncements() {
        withState {
            if (it.announcementsResponse is Loading || it.userData !is Success) {
                return@withState
            }

            execute(
                deliveryRepository.getAnnouncements(
                    it.userData().area.uuid,
                    it.userData().zone.uuid
                ).subscribeOn(lazySchedulers.io())
            ) {
                copy(announcementsResponse = it)
            }
        }
    }

    // Loads the content of every section in the order the server sorted them.
    private fun loadSections(sections: List<String>) {
        // Section names not listed here are ignored.
        for (section in sections) {
            when (section) {
                DeliverySectionType.FOP.value -> loadFopBanner()
                DeliverySectionType.FOLDERS.value -> loadFolders()
                DeliverySectionType.ANNOUNCEMENTS.value -> loadAnnouncements()
                DeliverySectionType.OFFERS.value -> loadOffers()
                DeliverySectionType.HIGHLIGHTED_TAGS.value -> loadHighlightedTags()
                DeliverySectionType.REORDER.value -> loadLastOrders()
                // The dish game loads only while the "Show_Dish_Game" flag is on.
                DeliverySectionType.DECIDE_WHAT_TO_EAT.value -> if (FeatureFlags.isEnabled("Show_Dish_Game")) {
                    loadTinderDishes()
                }
                DeliverySectionType.RECOMMENDED_SECTION.value -> loadRecommendedRestaurants()
                DeliverySectionType.TRENDING_SECTION.value -> loadTrendingRestaurants()
            }
        }
    }

    private fun fetchRestaurants(state: DeliveryState) =
        execute(
            deliveryRepository.getDeliveryRestaurants(
                if (state.restaurantRequest.tagUuid == "all_tag_uuid") null else state.restaurantRequest.tagUuid,
                state.restaurantRequest.onlineOrdering && state.userData()!!.area.orderingEnabled,
                state.restaurantRequest.freeDelivery,
                state.restaurantRequest.sortType,
                state.restaurantRequest.hasOffers,
                state.restaurantRequest.openNow,
                state.restaurantRequest.onlinePayment,
                state.restaurantRequest.keyword,
                state.restaurantRequest.areaUuid,
                state.restaurantRequest.zoneUuid,
                state.restaurantRequest.googlePlaceId,
                state.restaurantRequest.page,
                state.restaurantRequest.pageSize,
                null,
                FeatureFlags.getString("Ranking_Variant").ifEmpty { null },
                getDeliveryLatLng.invoke(sharedPreferences)
            )
                .doOnSuccess { clickStreamManager.setPageToken(state.restaurantRequest.page, it.token) }
                .subscribeOn(lazySchedulers.io())
                .doOnSuccess {
                    // The page advances only after a successful response, so the next
                    // loadRestaurants asks for the following page and a failed page is retried
                    // with the same number. For example, a response for page 1 leaves the request
                    // at page 2.
                    setState { copy(restaurantRequest = restaurantRequest.copy(page = restaurantRequest.page + 1)) }
                }
        ) {
            copy(restaurantsAsync = it)
        }

    private fun loadFolders() {
        withState {
            if (it.folders is Loading || it.userData !is Success) {
                return@withState
            }

            execute(
                deliveryRepository.getFolders(
                    it.userData().area.uuid,
                    it.userData().zone.uuid
                ).subscribeOn(lazySchedulers.io())
            ) {
                copy(folders = it)
            }
        }
    }

    private fun loadFopBanner() {
        withState {
            // This waits while the profile is loading, because loadUserProfile calls back here
            // once it finishes, whether it succeeds or fails.
            if (it.fopBanner is Loading || it.remoteUserData is Loading) {
                return@withState
            }

            // orders still left before the first-order promotion runs out
            val remainingOrders = if (it.remoteUserData is Success && it.remoteUserData() != null) {
                // For example, a maximum of 3 with 1 completed and 1 pending order gives 1.
                it.remoteUserData()!!.maxFopOrders -
                    (it.remoteUserData()!!.completedOrders + it.remoteUserData()!!.pendingOrders)
            } else {
                null
            }

            // Guests always get the banner for 0 remaining orders. A signed-in user gets no
            // request until the profile has loaded.
            if (it.userData()?.isGuest == true) {
                execute(
                    deliveryRepository.getFopBanner(
                        it.userData()!!.area.uuid,
                        0,
                        !it.remoteUserData()?.promoCode.isNullOrEmpty()
                    ).subscribeOn(lazySchedulers.io())
                ) {
                    copy(fopBanner = it)
                }
            } else if (remainingOrders != null) {
                execute(
                    deliveryRepository.getFopBanner(
                        it.userData()!!.area.uuid,
                        remainingOrders,
                        !it.remoteUserData()?.promoCode.isNullOrEmpty()
                    ).subscribeOn(lazySchedulers.io())
                ) {
                    copy(fopBanner = it)
                }
            }
        }
    }

    private fun loadHighlightedTags() {
        withState {
            if (it.highlightedTag is Loading || it.userData !is Success) {
                return@withState
            }

            execute(
                deliveryRepository.getHighlightedTags(
                    it.userData().area.uuid,
                    it.userData().zone.uuid
                )
                    .subscribeOn(lazySchedulers.io())
            ) {
                copy(highlightedTag = it)
            }
        }
    }

    private fun loadLastOrders() {
        withState {
            if (it.lastOrders is Loading || it.userData !is Success) {
                return@withState
            }

            // Guests never request past orders, so lastOrders keeps its previous value.
            if (it.userData().isGuest) {
                return@withState
            }

            execute(
                getLastOrders.apply()
                    .subscribeOn(lazySchedulers.io())
            ) {
                copy(lastOrders = it)
            }
        }
    }

    private fun loadOffers() {
        withState {
            if (it.offers is Loading || it.userData !is Success) {
                return@withState
            }

            val company = it.userData().company

            execute(
                deliveryRepository.getOffers(
                    it.userData().area.uuid,
                    it.userData().zone.uuid,
                    company?.googlePlaceId,
                    FeatureFlags.isEnabled("Show_Offline_Offers")
                ).subscribeOn(lazySchedulers.io())
                    .map { offers -> offers.data.generateOfferFromData() }
            ) {
                copy(offers = it)
            }
        }
    }


    private fun loadRecommendedRestaurants() {
        withState {
            if (it.recommendedRestaurants is Loading || it.userData !is Success) {
                return@withState
            }

            execute(
                getRecommendedRestaurants.invoke(
                    it.userData().area.uuid,
                    it.userData().zone.uuid,
                ).subscribeOn(lazySchedulers.io())
            ) {
                copy(recommendedRestaurants = it)
            }
        }
    }

    private fun loadLastSavedAddress() {
        val uuid = sharedPreferences.getString("prinelio_delivery_address_uuid", null)
        // With no stored uuid, the selected address is set to null, which selectDefaultAddress
        // uses as the default.
        if (uuid != null) {
            val address = addressById.invoke(uuid)

            setState { copy(selectedAddress = address) }
        } else {
            selectDefaultAddress()
        }
    }

    // Keeps the selected tag only if it is still among the loaded tags.
    private fun getValidTagUuid(tags: Async<List<ItemTagRestaurantsResponse>>, selectedTag: String): String {
        if (tags is Success) {
            // If the selected tag is not among the loaded tags, it falls back to "all_tag_uuid".
            // While tags are loading or have failed, the selection is kept.
            return tags().map { it.tag.uuid }.firstOrNull { selectedTag == it } ?: "all_tag_uuid"
        }
        return selectedTag
    }

    private fun loadSocialValidation() {
        withState {
            if (it.socialValidation is Loading) {
                return@withState
            }

            execute(
                getSocialValidation.invoke(
                    FeatureFlags.getString("Social_Validation_Restaurants")
                ).subscribeOn(lazySchedulers.io())
            ) {
                copy(socialValidation = it)
            }
        }
    }

    fun loadTags() {
        withState {
            if (it.tags is Loading || it.userData !is Success) {
                return@withState
            }

            execute(
                deliveryRepository.getItemTagRestaurants(
                    it.userData().area.uuid,
                    null
                ).subscribeOn(lazySchedulers.io())
            ) {
                // The reducer also runs for Loading and Fail. getValidTagUuid leaves the selection
                // unchanged for those.
                copy(tags = it, selectedTag = getValidTagUuid(it, selectedTag))
            }
        }
    }

    fun getTracking(page: Int, recommended: Boolean): Tracking {
        val tracking = clickStreamManager.getTracking(page, 5, recommended)

        return tracking
    }

    fun isDetectLocationShown(): Boolean {
        return sharedPreferences.getBoolean("DETECT_LOCATION_SHOWED_FROM_DELIVER", false)
    }

    fun clearNewUserLocation() {
        // Both the stored location and the state are cleared, so the prompt does not return on the
        // next launch.
        sharedPreferences.edit()
            .remove("prinelio_user_new_location_area")
            .remove("prinelio_user_new_location_zone")
            .apply()

        setState { copy(newUserLocation = null) }
    }

    fun setDetectLocation(detectLocation: Boolean) {
        setState { copy(detectLocation = detectLocation) }
    }

    fun refreshTags() {
        // Resetting tags from Loading to Uninitialized lets loadTags pass its guard and request
        // again.
        setState { copy(tags = Uninitialized) }
        loadTags()

        withState {
            // Sections are reloaded only once the server's section order is known.
            if (it.sortingHorizontalSections is Success) {
                loadSections(it.sortingHorizontalSections())
            }
        }
    }

    fun saveArea(area: Area) {
        area.setAllOfCity(false)
        ModelSaver().apply(area).i()
    }

    fun selectDefaultAddress() {
        setState { copy(selectedAddress = null) }
    }

    fun saveNewUserLocation() {
        withState {
            if (it.newUserLocation != null) {
                val area = DataManager.getArea(it.newUserLocation.first)
                val city = DataManager.getCity(area.getCityUUID())
                val zone = DataManager.getZone(it.newUserLocation.second)
                // The stored user's company, which may be null, is saved along with the new
                // location.
                val company =
                    (userRepository.userInfo().e() as UserInfo).getCompany().c() as Company?

                saveUserLocation.save(
                    city,
                    area,
                    zone,
                    company
                ).i()
            }
        }
    }

    fun onTagSelected(tagUUID: String) {
        setState { copy(selectedTag = tagUUID) }
    }

    fun onSortOptionsChanged(options: SortFilterOptions) {
        setState { copy(sortFilterOptions = options) }
    }

    fun saveUserArea(areaUUID: String, zoneUUID: String) {
        val area = DataManager.getArea(areaUUID)
        val city = DataManager.getCity(area.getCityUUID())
        val zone = DataManager.getZone(zoneUUID)

        // No company is passed here, unlike saveNewUserLocation.
        saveUserLocation.save(
            city,
            area,
            zone
        ).i()
    }

    fun loadActiveOrder() {
        withState {
            if (it.activeOrder is Loading) {
                return@withState
            }

            execute(
                userRepository.isGuestUser()
                    .flatMap {
                        if (it) {
                            // Guests get a PermissionError, so activeOrder becomes Fail without a
                            // network call.
                            return@flatMap Single.error<OrderDetails>(PermissionError())
                        }
                        return@flatMap deliveryRepository.getActiveOrder()
                    }
                    .subscribeOn(lazySchedulers.io())
            ) {
                copy(activeOrder = it)
            }
        }
    }

    fun loadUserProfile() {
        // The stored user info is read on the calling thread before the profile request starts.
        val companyUser = userRepository.userInfo().e() as UserInfo

        getUserProfile.call()
            .subscribeOn(lazySchedulers.io())
            .map(UserProfileResponse::toUserData)
            .subscribeBy(
                onError = {
                    loadFopBanner()
                },
                onSuccess = {
                    setState {
                        copy(
                            remoteUserData = Success(
                                DeliveryUserData(it, companyUser)
                            )
                        )
                    }

                    val dynamicCode =
                        sharedPreferences.getString("prinelio_dynamic_referral_code", null)
                    when {
                        // A referral is looked up only for a user with no orders who was not
                        // referred yet and has a stored code. Every path, including errors, ends
                        // in loadFopBanner.
                        it.userInfo.totalOrderCount == 0 && it.userInfo.referredBy.isNullOrEmpty() && dynamicCode != null -> {
                            fetchReferral(dynamicCode)
                        }
                        else -> {
                            loadFopBanner()
                        }
                    }
                }
            )
    }

    fun loadRestaurants() {
        withState {
            // This keeps the same page from being requested twice while one is still loading.
            if (it.restaurantsAsync is Loading || it.userData !is Success) {
                return@withState
            }

            fetchRestaurants(it)
        }
    }

    companion object : MvRxViewModelFactory<DeliveryViewModel, DeliveryState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: DeliveryState
        ): DeliveryViewModel? {
            // The fragment's context is used when the view model is created from a fragment,
            // otherwise the activity's.
            val context =
                if (viewModelContext is FragmentViewModelContext) {
                    viewModelContext.fragment.requireContext()
                } else {
                    viewModelContext.activity
                }
            // The view model and SaveUserLocationUseCase receive this same preferences object.
            val sharedPreferences = ContextUtils.getDefaultPreferences(context)
            return DeliveryViewModel(
                initialState = state,
                deliveryRepository = DeliveryRepository.instance.value,
                getLastOrders = LastOrdersUseCase(),
                getTinderDishesUseCase = TinderDishesUseCase(),
                getSortingHorizontalSections = SortingHorizontalSectionsUseCase(),
                getSocialValidation = GetSocialValidation(),
                getRecommendedRestaurants = RecommendedRestaurantsUseCase(),
                getTrendingRestaurants = TrendingRestaurantsUseCase(),
                userRepository = ServiceLocator.getUserRepository().value,
                userDataUIRequester = UserDataUIRequester(),
                orderRepository = OrderRepository(),
                sharedPreferences = sharedPreferences,
                saveUserLocation = SaveUserLocationUseCase(sharedPreferences),
                getUserProfile = GetUserProfileUseCase(),
                addressById = AddressById(),
                getAddressesUseCase = AddressesUseCase(),
                getDeliveryLatLng = DeliveryLatLngUseCase(),
                lazySchedulers = LazySchedulers(),
            )
        }
    }
}
