/*
 * Drives the delivery screen as a Mavericks view model. On creation it reads remote-config flags
 * and a saved preference into state, restores the saved address and point, then starts the user,
 * home-section and social-validation loads. Whenever the user and the home sections are both
 * Success, each listed section is fetched into its own Async field and a restaurant page is
 * requested. Later pages append to restaurants while filters.page advances. Every filter change
 * goes through restartFeed, which cancels the page in flight, empties the list and starts again at
 * page 1. The remaining public methods send analytics events through the application's analytics
 * object.
 */
package com.prinelio.app.layers.presentation.features.delivery

import android.content.SharedPreferences
import app.analytics.AnalyticsParams
import app.analytics.DisplayLabels
import app.config.RemoteConfig.HomeSection as SectionType
import app.delivery.sections.DeliveryScreenSectionsLoader
import app.delivery.sections.DynamicRestaurantsSectionLoader
import app.delivery.sections.TagsSectionUseCase
import app.delivery.sections.UnavailableItemsSectionUseCase
import app.di.providers.DeliveryRepository
import app.di5.DataSources
import app.home.sections2.HomeSection
import app.mapper.toRestaurant
import app.menu.domain.RestaurantFeedResponse2
import app.menu.domain.RestaurantResponse2
import app.parsing.SocialValidationParser
import app.providers.DeliveryLocationProvider
import app.providers.UserAddressListProvider
import app.providers.UserAddressProvider
import app.schedulers.SchedulerProvider
import app.support.TrackingFactory
import app.user.UserListTask
import app.user.session.LocationSaver
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.prinelio.app.models.ItemTagRestaurantsResponse
import com.airbnb.mvrx.withState as stateOf
import com.prinelio.app.layers.presentation.base.BaseViewModel
import com.prinelio.app.models.Announcement
import com.prinelio.app.models.SortFilterOptions
import com.prinelio.app.prinelioApplication
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.remote.model.others.Tracking
import app.menu.domain.RestaurantData2
import feed.FeedRestaurantResponseDomain.RestaurantDomain
import com.google.android.gms.maps.model.LatLng
import config.ConfigSource
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * The delivery feed: the user's location, the home sections that remote config lists, each
 * section's content and the paged restaurant list, with the feed's analytics.
 */
class DeliveryViewModel @AssistedInject constructor(
    @Assisted initialState: DeliveryState,
    private val userListTask: UserListTask,
    private val dataSources: DataSources,
    private val deliveryRepository: DeliveryRepository,
    private val sectionsLoader: DeliveryScreenSectionsLoader,
    private val dynamicSectionLoader: DynamicRestaurantsSectionLoader,
    private val tagsSection: TagsSectionUseCase,
    private val socialValidationParser: SocialValidationParser,
    private val addressListProvider: UserAddressListProvider,
    private val addressProvider: UserAddressProvider,
    private val locationProvider: DeliveryLocationProvider,
    private val locationSaver: LocationSaver,
    private val sharedPreferences: SharedPreferences,
    private val remoteConfig: ConfigSource,
    private val schedulers: SchedulerProvider
) : BaseViewModel<DeliveryState>(initialState) {

    /**
     * Built on first use. loadFeed hands it each loaded page number with that page's response
     * token, and restaurantExtras asks it for tracking data from a list position and the current
     * page size.
     */
    private val tracking by lazy { TrackingFactory() }
    private var lastEvent = 0
    /**
     * Holds the subscription of the latest page request so restartFeed can dispose it before
     * asking for page 1 again. Each loadFeed call that sends a request overwrites it.
     */
    private var feedRequest: Disposable? = null

    init {
        // The flags are queued into state before any load starts, so every later reducer sees
        // them. Two of them are wrapped in Success because their fields are Async.
        setState {
            copy(
                isNewDesign = remoteConfig.getBoolean("Delivery_Header_V2"),
                isSectionsRedesign = remoteConfig.getBoolean("New_Sections_Design"),
                filterEnabled = Success(remoteConfig.getBoolean("Delivery_Filter_Enabled")),
                notificationsEnabled = Success(remoteConfig.getBoolean("Notifications_V2_Enabled")),
                companyRegistrationDeeplink = sharedPreferences.getBoolean("prinelio_company_registration", false)
            )
        }
        // Queued first so filters.myLatLng and userAddress are in state before loadSections passes
        // myLatLng to dynamic sections and loadFeed sends it with the first page.
        restoreSelectedAddress()
        loadUserData()
        loadHomeSections()
        loadSocialValidation()
        // This fires on every change of userData. loadUserAddresses therefore skips the request
        // while an earlier one is still Loading, so the calls do not stack.
        onEach(DeliveryState::userData) { if (it is Success) loadUserAddresses() }
    }

    private fun loadUserData() {
        userListTask.call()
            .subscribeOn(schedulers.io())
            .execute { userData ->
                if (userData is Success) {
                    // For example, if the stored filters hold area A and the user now has area B,
                    // moved is true. The page resets to 1, the list empties and feed returns to
                    // Uninitialized so loadFeed starts over. With the same area and zone, filters
                    // and list are kept as they are.
                    val user = userData()
                    // A new area or zone starts the list over from its first page.
                    val moved = filters.areaID != user.area.uuid || filters.zoneID != user.zone.uuid
                    // cityChanged is true when the user's city differs from the city its area
                    // belongs to. setArea clears it.
                    copy(
                        userData = userData,
                        cityChanged = user.city.uuid != user.area.cityUUID,
                        onlineOrdering = Success(user.area.orderingEnabled),
                        filters = if (moved) filters.copy(areaID = user.area.uuid, zoneID = user.zone.uuid, page = 1) else filters,
                        restaurants = if (moved) emptyList() else restaurants,
                        feed = if (moved) Uninitialized else feed
                    )
                } else {
                    // Loading and Fail only store the Async, leaving filters and the restaurant
                    // list untouched.
                    copy(userData = userData)
                }
            }
        // Fires on every change of either property, so a refresh that resets homeSections and then
        // succeeds again runs this pair once more. The Uninitialized checks in loadSections and
        // the Loading check in loadFeed keep the repeats from refetching loaded parts.
        onEach(DeliveryState::userData, DeliveryState::homeSections) { userData, sections ->
            if (userData is Success && sections is Success) {
                // The second element of the triple is the ordered section list. The first carries
                // the dynamic-section configs and the third the headers, and loadSections reads
                // both.
                loadSections(sections().second)
                loadFeed()
            }
        }
    }

    private fun loadHomeSections() {
        sectionsLoader.loadDeliveryScreen()
            .subscribeOn(schedulers.io())
            .execute { copy(homeSections = it) }
    }

    private fun loadSocialValidation() {
        // The raw remote-config string is handed to the parser, and SocialValidationReducer folds
        // each Async result into state.
        socialValidationParser.parse(remoteConfig.getString("Social_Validation_Restaurants"))
            .subscribeOn(schedulers.io())
            .execute { SocialValidationReducer.invoke(this, it) }
    }

    private fun loadUserAddresses() = withState { state ->
        if (state.userAddresses is Loading) return@withState
        // The area_zone_browsing flag is passed straight through to the provider.
        addressListProvider.getUserAddresses(remoteConfig.getBoolean("area_zone_browsing"))
            .subscribeOn(schedulers.io())
            .execute { UserAddressesReducer.invoke(this, it) }
    }

    private fun restoreSelectedAddress() {
        // With nothing saved the uuid is null, so no lookup runs and filters.userAddress becomes
        // null.
        val uuid = sharedPreferences.getString("prinelio_delivery_address_uuid", null)
        val address = uuid?.let { addressProvider.getUserAddress(it) }
        // A null point leaves userLocation as it was, but it still writes null into
        // filters.myLatLng.
        val latLng = locationProvider.getDeliveryLatLng(sharedPreferences)
        // The feed-count log waits for userLocation, so it is published with the filters' point.
        setState {
            copy(
                filters = filters.copy(userAddress = address, myLatLng = latLng),
                userLocation = if (latLng != null) Success(latLng) else userLocation
            )
        }
    }

    /**
     * Loads the content of each listed section once; a section already loaded or loading is kept.
     */
    private fun loadSections(sections: List<HomeSection>) = withState { state ->
        val user = state.userData() ?: return@withState
        // The third element of homeSections holds the headers. Each one is matched to a section
        // whose id equals its sectionName, and a section with no match gets a null header.
        val headers = state.homeSections()?.third.orEmpty()
        sections.forEach { section ->
            val header = headers.firstOrNull { it.sectionName == section.id }
            // fromLabel turns the section id into a kind. Kinds not listed here fall to the else
            // branch and load nothing.
            when (SectionType.fromLabel(section.id)) {
                // Each branch tests its own field for Uninitialized. A kind that is already
                // Loading, Success or Fail is not fetched again until refresh resets it.
                SectionType.ANNOUNCEMENTS -> if (state.announcements is Uninitialized) {
                    deliveryRepository.getAnnouncements(user.area.uuid, user.zone.uuid)
                        .map { HomeSection.AnnouncementsSection(section.id, section.order, header, it.announcements, user) }
                        .subscribeOn(schedulers.io())
                        .execute { copy(announcements = it) }
                }
                SectionType.FOLDERS -> if (state.folders is Uninitialized) {
                    deliveryRepository.getFolders(user.area.uuid, user.zone.uuid)
                        .map { HomeSection.FoldersSection(section.id, section.order, header, it) }
                        .subscribeOn(schedulers.io())
                        .execute { copy(folders = it) }
                }
                SectionType.FOP -> if (state.fop is Uninitialized) {
                    // Sends the user's total order count and whether referredBy is set. The mapped
                    // section marks a first order when that count is zero.
                    deliveryRepository.getFirstOrderPromo(user.area.uuid, user.totalOrderCount, user.referredBy != null)
                        .map { HomeSection.FopSection(section.id, section.order, header, it, user.totalOrderCount == 0) }
                        .subscribeOn(schedulers.io())
                        .execute { copy(fop = it) }
                }
                // The three highlighted-tag kinds differ only in the config key that holds the tag
                // id and in the field they fill.
                SectionType.HIGHLIGHTED_TAGS -> if (state.highlightedTags1 is Uninitialized) {
                    highlightedTag(user, "Highlighted_Tag_UUID").execute { copy(highlightedTags1 = it) }
                }
                SectionType.HIGHLIGHTED_TAGS2 -> if (state.highlightedTags2 is Uninitialized) {
                    highlightedTag(user, "Highlighted_Tag_UUID_2").execute { copy(highlightedTags2 = it) }
                }
                SectionType.HIGHLIGHTED_TAGS3 -> if (state.highlightedTags3 is Uninitialized) {
                    highlightedTag(user, "Highlighted_Tag_UUID_3").execute { copy(highlightedTags3 = it) }
                }
                // Guests skip reorder, the unavailable-items section and referral, so those fields
                // stay Uninitialized for them.
                SectionType.REORDER -> if (state.lastOrders is Uninitialized && !user.isGuest) {
                    deliveryRepository.getLastOrders(null)
                        .map { Pair(it, header) }
                        .subscribeOn(schedulers.io())
                        .execute { copy(lastOrders = it) }
                }
                SectionType.LAST_ACTIVE_ORDER -> if (state.lastActiveOrder is Uninitialized && !user.isGuest) {
                    // A new use case is built around the repository on each call, and the matched
                    // header is copied into its result afterwards.
                    UnavailableItemsSectionUseCase(deliveryRepository)
                        .getUnavailableItemsSection(user.isGuest, section.id, section.order, user.name, remoteConfig.getBoolean("item_not_available"))
                        .map { it.copy(header = header) }
                        .subscribeOn(schedulers.io())
                        .execute { copy(lastActiveOrder = it) }
                }
                SectionType.OFFERS -> if (state.offers is Uninitialized) {
                    // Restaurants with neither promo nor discount text are dropped, because
                    // toOffer returns null for them.
                    deliveryRepository.getOffers(user.area.uuid, user.zone.uuid, false, null, null, null)
                        .map { offers -> offers.data.mapNotNull { it.toOffer() } }
                        .subscribeOn(schedulers.io())
                        .execute { copy(offers = it) }
                }
                SectionType.REFERRAL_ENTRY -> if (state.referral is Uninitialized && !user.isGuest) {
                    // Referral needs no request. It becomes Success at once with its id, order and
                    // header.
                    setState { copy(referral = Success(HomeSection.ReferralSection(section.id, section.order, header))) }
                }
                SectionType.DISH_TAGS_SECTION -> if (state.soldeDor is Uninitialized) {
                    tagsSection.getTagsSection(user.area.uuid, null, section.id, section.order)
                        .subscribeOn(schedulers.io())
                        .execute { copy(soldeDor = it) }
                }
                SectionType.DYNAMIC_SECTION_1, SectionType.DYNAMIC_SECTION_2, SectionType.DYNAMIC_SECTION_3,
                SectionType.DYNAMIC_SECTION_4, SectionType.DYNAMIC_SECTION_5 -> {
                    // The section's remote config names its restaurants' query; each loads once and
                    // takes its name as its source.
                    val config = state.homeSections()?.first?.data?.firstOrNull { it.sectionName == section.id }
                    // A dynamic section with no config entry is skipped. Loaded-once is judged by
                    // the ids in calviTix rather than by an Async field.
                    if (config != null && state.calviTix.none { it.id == section.id }) {
                        dynamicSectionLoader.loadSection(config, user, state.filters.myLatLng, section.order, section.id)
                            .subscribeOn(schedulers.io())
                            .execute {
                                // asyncDynamicSection holds the last result of whichever dynamic
                                // section finished. calviTix keeps one entry per id: a success
                                // removes any entry with the same id and appends the new one, so
                                // the list order follows completion.
                                copy(
                                    asyncDynamicSection = it,
                                    calviTix = if (it is Success) calviTix.filterNot { s -> s.id == section.id }.plus(it()).toMutableList() else calviTix
                                )
                            }
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Latitude and longitude come from saved preference strings, and a missing or unparsable value
     * becomes null. subscribeOn is applied here, so callers only add execute.
     */
    private fun highlightedTag(user: UserData, configKey: String) =
        deliveryRepository.getHighlightedTag(
            user.area.uuid,
            user.zone.uuid,
            sharedPreferences.getString("prinelio_user_latitude", null)?.toDoubleOrNull(),
            sharedPreferences.getString("prinelio_user_longitude", null)?.toDoubleOrNull(),
            remoteConfig.getString(configKey)
        ).subscribeOn(schedulers.io())

    private fun com.prinelio.datasource.remote.model.offers.Restaurant.toOffer(): Offer? {
        // Promo text is used before discount text. With neither, the restaurant is not an offer.
        // The photo falls back from the discount photo to the item photo to an empty string, and a
        // missing logo also becomes an empty string.
        val text = data.offer?.promo?.text ?: data.offer?.discount?.text ?: return null
        return Offer(
            data.shortCode,
            data.name,
            data.logo ?: "",
            text,
            data.offer?.discount?.photoUrl ?: data.item.data.photoUrl ?: "",
            0,
            data.deliveryNow,
            data.deliveryHours,
            data.reviewsRating?.rating,
            data.cuisinesNames,
            data.deliveryDuration
        )
    }

    /**
     * Loads the next page of the restaurant list for the current filters; a page in flight or a
     * missing location loads nothing.
     */
    private fun loadFeed() = withState { state ->
        val user = state.userData() ?: return@withState
        // A page already in flight wins, so scroll calls made during a load are dropped.
        // restartFeed sets feed to Uninitialized in a setState queued before its own call, so that
        // call is not dropped.
        if (state.feed is Loading) return@withState
        val filters = state.filters
        // The all-tags marker is sent as null. Ordering is 1 only when both the filter and the
        // user's area enable it, otherwise 0. An empty Ranking_Variant is also sent as null.
        feedRequest = deliveryRepository.getDeliveryRestaurants(
            if (filters.tag == "all_tag_uuid") null else filters.tag,
            if (filters.orderingEnabled && user.area.orderingEnabled) 1 else 0,
            filters.promosEnabled,
            filters.compact,
            filters.onlinePayment,
            filters.quickDelivery,
            filters.openNow,
            filters.sort,
            user.area.uuid,
            user.zone.uuid,
            filters.page,
            filters.pageSize,
            null,
            remoteConfig.getString("Ranking_Variant").ifEmpty { null },
            filters.myLatLng
        )
            .doOnSuccess { tracking.putLabel(filters.page, it.token) }
            .map { response ->
                RestaurantResponse2(
                    RestaurantFeedResponse2(response.data.count, response.data.page, response.data.data.map { it.toRestaurant() }),
                    response.token
                )
            }
            .subscribeOn(schedulers.io())
            .execute { feed ->
                val page = feed()?.data?.data.orEmpty()
                // For example, with 20 restaurants loaded and page 2 in filters, a success
                // returning 20 more gives 40 restaurants and page 3. A failure keeps 20
                // restaurants and page 2.
                copy(
                    feed = feed,
                    restaurants = if (feed is Success) restaurants + page else restaurants,
                    // The page advances only after a success, so a failed page is asked again.
                    filters = if (feed is Success) this.filters.copy(page = this.filters.page + 1) else this.filters
                )
            }
    }

    /**
     * Applies the caller's change first, then clears the list and resets to page 1 on top of it.
     * Every filter change therefore starts from an empty first page, whatever page the reducer's
     * copy held.
     */
    private fun restartFeed(reducer: DeliveryState.() -> DeliveryState) {
        feedRequest?.dispose()
        setState { reducer().run { copy(restaurants = emptyList(), feed = Uninitialized, filters = filters.copy(page = 1)) } }
        loadFeed()
    }

    fun loadMore() = withState { state ->
        // The first page is asked for when the sections load; a total reached asks for nothing.
        val total = state.feed()?.data?.count ?: return@withState
        // For example, with a count of 57 and 40 restaurants loaded, the next page is requested.
        // Once 57 are loaded, the call stops here.
        if (state.restaurants.size < total) loadFeed()
    }

    fun refresh() {
        // Resets every section, including the dynamic list, so loadSections fetches them again
        // once homeSections succeeds anew. userData is kept, so the user is not reloaded.
        setState {
            copy(
                announcements = Uninitialized, folders = Uninitialized, fop = Uninitialized,
                highlightedTags1 = Uninitialized, highlightedTags2 = Uninitialized, highlightedTags3 = Uninitialized,
                lastOrders = Uninitialized, lastActiveOrder = Uninitialized, offers = Uninitialized,
                referral = Uninitialized, soldeDor = Uninitialized, homeSections = Uninitialized, calviTix = ArrayList()
            )
        }
        // Reloading moves homeSections through Loading to Success. That re-fires the pair watched
        // in loadUserData, which refetches the cleared sections.
        loadHomeSections()
        restartFeed { this }
    }

    /**
     * Keeps the current filters and only restarts the list from page 1.
     */
    fun reloadFeed() = restartFeed { this }

    /**
     * Rereads the saved address and point from preferences into filters. The user and the feed are
     * not reloaded.
     */
    fun refreshUserData() = restoreSelectedAddress()

    fun selectTag(tagUUID: String) = restartFeed { copy(filters = filters.copy(tag = tagUUID)) }

    /**
     * A null category falls back to the all-tags marker. The sort and every feature flag are taken
     * from the options as given.
     */
    fun applySortFilter(options: SortFilterOptions) = restartFeed {
        copy(
            filters = filters.copy(
                tag = options.category ?: "all_tag_uuid",
                sort = options.sort,
                onlinePayment = options.features.onlinePayment,
                promosEnabled = options.features.promosEnabled,
                openNow = options.features.openNow,
                quickDelivery = options.features.quickDelivery,
                orderingEnabled = options.features.orderingEnabled
            )
        )
    }

    fun setOnlineMode(enabled: Boolean) = restartFeed { copy(filters = filters.copy(orderingEnabled = enabled)) }

    fun setWalletChecked(checked: Boolean) = setState {
        // Only a loaded wallet status is changed. Any other Async is kept as it is.
        copy(corporateWalletStatus = corporateWalletStatus()?.let { Success(it.copy(userDismissedCorporateAnnouncement = checked)) } ?: corporateWalletStatus)
    }

    // The selected tag stays while the loaded tags still hold it; otherwise the feed falls back to all tags.
    fun resolveTag(result: Async<List<ItemTagRestaurantsResponse>?>, tag: String): String =
        if (result()?.none { it.tag.uuid == tag } == true) "all_tag_uuid" else tag

    // The register-company link is answered once: its flag is dropped after the Delivery tab acts on it.
    fun clearCompanyRegistration() {
        // commit writes the removal synchronously, before the state flag is cleared.
        sharedPreferences.edit().remove("prinelio_company_registration").commit()
        setState { copy(companyRegistrationDeeplink = false) }
    }

    fun clearSelectedAddress() {
        setState { copy(filters = filters.copy(userAddress = null)) }
    }

    fun isAddressSelected(): Boolean = stateOf(this) { it.filters.userAddress != null }

    /**
     * Reads the current state synchronously. With no user loaded, the caller counts as a guest.
     */
    fun isGuestUser(): Boolean = stateOf(this) { it.userData()?.isGuest ?: true }

    fun onLocationTooltipDismissed() {
        setState { copy(locationTooltip = null) }
    }

    fun onNotServingArea() {
        trackAction("Screen: Not Serving Area")
    }

    fun setArea(area: Area) {
        setState { copy(cityChanged = false) }
    }

    /**
     * Saves the area and zone that the city change keeps, as the user's delivery location.
     */
    fun updateLocation(cityUUID: String?, zoneId: Long) = withState { state ->
        val user = state.userData() ?: return@withState
        // Saves only when the given city and zone match the loaded user's. The empty handlers
        // ignore both the result and any error.
        if (user.city.uuid == cityUUID && user.zone.id == zoneId) {
            locationSaver.saveLocation(user.city, user.area, user.zone).subscribe({}, {})
        }
    }

    /**
     * The caller subscribes; the profile request runs on the io scheduler.
     */
    fun walletUpdates(): Single<*> = dataSources.fetchUserProfile().subscribeOn(schedulers.io())

    fun setLastEvent(event: Int) {
        lastEvent = event
    }

    /**
     * Reads pageSize from the current state synchronously and passes it with the position and the
     * sponsored flag.
     */
    fun restaurantExtras(position: Int, isSponsored: Boolean): Tracking =
        tracking.createTrackingFromIndex(position, stateOf(this) { it.filters.pageSize }, isSponsored)

    /**
     * Online ordering is sent as a yes/no label, and the point's latitude and longitude go as
     * separate values.
     */
    fun logFeedCount(total: Int, orderingEnabled: Boolean, areaName: String, zoneName: String, location: LatLng) {
        track(
            "Feed Count",
            AnalyticsParams().put("Count", total)
                .put("Online Ordering", DisplayLabels.yesNoLabel(orderingEnabled))
                .put("Area", areaName)
                .put("Zone", zoneName)
                .put("Latitude", location.latitude)
                .put("Longitude", location.longitude)
        )
    }

    fun onSocialRestaurantClick(restaurantUUID: String, restaurantName: String) {
        track("Action: Social Validation", AnalyticsParams().put("Restaurant UUID", restaurantUUID).put("Restaurant Name", restaurantName))
    }

    fun trackAction(action: String) {
        // Passes the action text to the analytics object's setToken rather than through track.
        prinelioApplication.instance.prineLioAnalytics.setToken(action)
    }

    fun trackEvent(event: String, source: String) {
        track(event, AnalyticsParams().put("SourceScreen", source))
    }

    fun trackReorder(orderUUID: String, source: String) {
        track("Action: Reorder", AnalyticsParams().put("Order UUID", orderUUID).put("Source", source))
    }

    fun trackDishTagClick(tagUUID: String, tagName: String, position: Int, source: String) {
        track(
            "Action: Dish Discovery",
            AnalyticsParams().put("Dish Tag", tagName).put("Tag UUID", tagUUID).put("Position", position).put("Parent Screen", source)
        )
    }

    fun trackAnnouncementClick(title: String?, announcement: Announcement, position: Int) {
        track(
            "Action: Clicked on Announcement",
            AnalyticsParams().put("Section Title", title).put("Announcement", announcement.analyticsTitle ?: announcement.title)
                .put("Position", position)
        )
    }

    fun trackAnnouncementImpression(title: String?, announcement: Announcement, position: Int, index: Int) = withState { state ->
        if (state.seenAnnouncementsPositions.contains(index)) return@withState
        setState { copy(seenAnnouncementsPositions = seenAnnouncementsPositions + index) }
        track(
            "Impression: Announcement",
            AnalyticsParams().put("Section Title", title).put("Announcement", announcement.analyticsTitle ?: announcement.title)
                .put("Position", position)
        )
    }

    fun trackRestaurantClick(
        position: Int,
        restaurantUUID: String,
        restaurantName: String,
        isSponsored: Boolean,
        areaName: String,
        source: String
    ) {
        track(
            "Action: Clicked on Restaurant",
            AnalyticsParams().put("Position", position).put("Restaurant UUID", restaurantUUID)
                .put("Restaurant Name", restaurantName).put("Sponsored", DisplayLabels.yesNoLabel(isSponsored))
                .put("Area", areaName).put("SourceScreen", source)
        )
    }

    fun trackRestaurantView(user: UserData, restaurant: RestaurantData2, position: Int, sectionsCount: Int?) =
        trackView(user, restaurant.shortCode, restaurant.name, position, sectionsCount)

    /**
     * A null short code or name is sent as an empty string.
     */
    fun trackTagRestaurantView(user: UserData, restaurant: RestaurantDomain, position: Int, sectionsCount: Int?) =
        trackView(user, restaurant.shortCode.orEmpty(), restaurant.name.orEmpty(), position, sectionsCount)

    /**
     * A restaurant seen in the feed is tracked once for the life of the state.
     */
    private fun trackView(user: UserData, shortCode: String, name: String, position: Int, sectionsCount: Int?) = withState { state ->
        if (!state.seenFeedRestaurants.add(shortCode)) return@withState
        track(
            "Impression",
            AnalyticsParams().put("UserID", user.uuid).put("Restaurant Name", name).put("Position", position)
                .put("Section Order", sectionsCount).put("SourceScreen", "Delivery")
        )
    }

    private fun track(event: String, params: AnalyticsParams) {
        // Every event in this class except trackAction goes through this call with its name and
        // parameters.
        prinelioApplication.instance.prineLioAnalytics.registerCallback(event, params)
    }

    /**
     * Hilt builds the view model through this factory, passing the initial state as the assisted
     * argument.
     */
    @dagger.assisted.AssistedFactory
    interface Factory : com.airbnb.mvrx.hilt.AssistedViewModelFactory<DeliveryViewModel, DeliveryState> {
        override fun create(state: DeliveryState): DeliveryViewModel
    }

    /**
     * The companion hands Mavericks the Hilt-backed factory for this class, so the screen can
     * obtain the view model without building it directly.
     */
    companion object :
        MavericksViewModelFactory<DeliveryViewModel, DeliveryState> by HiltMavericksViewModelFactory(DeliveryViewModel::class.java)
}
