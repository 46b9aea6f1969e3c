/*
 * Runs the delivery discovery screen as a Mavericks fragment. It watches DeliveryViewModel and
 * CorporateOnboardingViewModel and builds one Epoxy controller that turns each DeliveryState into
 * the feed's list of models. Clicks are routed to other activities and to analytics calls. Every
 * state change reaches invalidate, which saves the list's scroll state and requests a model build;
 * a build listener then restores that state. Header views are picked once in setupToolbarListeners
 * according to isNewDesign and refreshed on each invalidate. Shared preference flags record which
 * one-time screens and tooltips were already shown.
 */
package com.prinelio.app.layers.presentation.features.delivery

import app.analytics.AnalyticsParams
import app.analytics.DisplayLabels.yesNoLabel as toYesNo
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.changeLocation.ChangeLocationActivity
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.entities.deeplinks.DeepLinkType
import com.prinelio.app.layers.entities.delivery.RankedRestaurantsResponse
import com.prinelio.app.layers.presentation.base.BaseMvRxRecyclerFragment
import com.prinelio.app.layers.presentation.features.companyregistration.CompanyRegistrationActivity
import com.prinelio.app.layers.presentation.features.companyregistration.RegistrationSource
import com.prinelio.app.layers.presentation.features.corporateOnboarding.CorporateOnBoardingActivity
import com.prinelio.app.layers.presentation.features.corporateOnboarding.CorporateState
import com.prinelio.app.layers.presentation.features.corporateOnboarding.CorporateOnboardingViewModel
import com.prinelio.app.layers.presentation.features.delivery.folders.FolderActivity
import com.prinelio.app.layers.presentation.features.delivery.offers.OfferScrollTracker
import com.prinelio.app.layers.presentation.features.delivery.offers.OfferScrollListener
import com.prinelio.app.layers.presentation.features.delivery.tags.SoldeDorBottomSheet
import com.prinelio.app.layers.presentation.features.delivery.tags.v2.TagRestaurantsActivity
import com.prinelio.app.layers.presentation.features.employerReferral.EmployerReferralActivity
import com.prinelio.app.layers.presentation.features.employerReferral.EmployerReferralConfig
import com.prinelio.app.layers.presentation.features.home.OnAreaSelectEventCallback
import com.prinelio.app.layers.presentation.features.order.share.SharedOrderActivity
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingActivityV2
import com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable.ItemUnavailableActivity
import com.prinelio.app.layers.presentation.features.referral.ReferralActivity
import com.prinelio.app.layers.presentation.features.restaurantsFilter.RestaurantsFilterActivity
import com.prinelio.app.views.activities.DiscoverySortFilterActivity
import com.prinelio.app.models.Announcement
import com.prinelio.app.models.SortFilterOptions
import com.prinelio.app.views.activities.NotificationsActivity
import com.prinelio.app.views.activities.RestaurantActivity
import com.prinelio.app.views.activities.UserProfileActivity
import com.prinelio.app.views.activities.WebViewActivity
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.Zone
import com.prinelio.datasource.remote.model.others.HighlightedTag
import com.google.android.material.appbar.AppBarLayout
import app.config.RemoteConfig
import app.config.RemoteConfig.HomeSection
import app.domain2.CampaignState
import app.domain2.UserCorporateDataDomain
import app.ui.binding.FragmentDeliveryBinding
import dialogs.CorporateConfirmationDialog
import app.epoxy.models.SectionHeaderModelV2
import app.epoxy.models.EmptyRestaurantsModel
import app.epoxy.models.LoadingMoreEmptyViewModel
import app.epoxy.models.NoOnlineOrderingModel
import app.epoxy.models.OnlineOrderingModel2
import formatting.formatTagName
import app.util2.AddressFormatter
import helpers.AreaSwitchPromptState
import helpers.LocationPermissionChecker
import helpers.showDialog
import helpers.toSafeInt
import kotlinx.coroutines.Job
import feed.query.mapper.toFeedQueryUi
import app.presentation.SwipeRefreshHelper
import app.home.sections.addActiveOrder as activeOrderSection
import app.home.sections.addDivider
import app.home.sections.addAnnouncements as announcementsSection
import app.home.sections.addTags as dishTagsSection
import app.home.sections.addSoldeDorSection as dishTagsV2Section
import app.home.sections.addRestaurantsSection as dynamicRestaurantsSection
import app.home.sections.addFoldersSection as foldersSection
import app.home.sections.addFopSection as fopSection
import app.home.sections.addHighlightedTagSection as highlightedTagSection
import app.home.sections.addOffersSection as offersSection
import app.home.sections.addFoldersV2Section as quickBrowseSection
import app.home.sections.addReferralSection as referralSection
import app.home.sections.addLastOrdersSection as reorderSection
import app.home.sections.addSocialRestaurants as socialRestaurantsSection
import app.home.sections.addRestaurants as tagRestaurantsSection
import app.home.sections.addCorporateWallet as walletSection
import popup.anchor.LocationTooltip
import tooltips.DisclaimerTooltip
import app.prefs.PhotoUrl
import app.prefs.LocaleHelper
import utils.LocationTooltipPrefs
import app.prefs.PrinelioPreferences
import app.prefs.AppPreferences
import app.sheets.ChangeAreaPromptSheet

/**
 * Implements ChangeAreaPromptSheet.Listener, OnAreaSelectEventCallback and OfferScrollListener, so
 * the area prompt sheet, the area selector and the offers scroll tracker can call back into this
 * fragment; both change-location overrides open ChangeLocationActivity.
 */
class DeliveryFragment : DeliveryFragmentBase<FragmentDeliveryBinding>(),
    ChangeAreaPromptSheet.Listener,
    OnAreaSelectEventCallback,
    OfferScrollListener {

    /**
     * The four header views are lateinit and are only assigned in setupToolbarListeners, from
     * either the V2 or the older header layout; reading one before that, for example in
     * invalidate, throws UninitializedPropertyAccessException.
     */
    private lateinit var btnHeaderNotification: ImageButton
    private lateinit var btnHeaderArea: TextView
    private lateinit var btnHeaderFilter: ImageButton
    internal lateinit var btnHeaderSearchView: TextView
    /**
     * Set in onAttach to the host context, which onAttach requires to implement
     * OnFragmentInteractionListener.
     */
    internal var listener: OnFragmentInteractionListener? = null
    /**
     * Either "Ar" or "En", set in onViewCreated from the current locale and sent as the Language
     * property by trackUserAnalytics and onUserDataChanged.
     */
    private lateinit var localizationValue: String
    /**
     * Source label passed to restaurant screens and click tracking. Each model build sets it to
     * "Delivery" or "Delivery: Dish discovery" from the selected tag, and a highlighted tag click
     * overrides it with "Highlighted Tags".
     */
    private lateinit var sourceScreen: String

    /**
     * Layout manager state saved at the start of every invalidate and applied after each model
     * build, so rebuilding the list keeps the scroll position; a null layout manager stores null.
     */
    private var recyclerState: Parcelable? = null
    /**
     * Created once by epoxyController and reused; addModelBuildCallback attaches the scroll
     * restoring listener to this same instance.
     */
    private lateinit var feedController: BaseMvRxRecyclerFragment.MvRxEpoxyController

    /**
     * Guards onUserDataChanged so the horizontal offers scroll event is logged at most once per
     * fragment instance.
     */
    private var offersScrollTracked = false
    /**
     * Row and column counts for the older dish tags grid, filled in onCreate from the lazy
     * arguments through toSafeInt; both stay 0 until then.
     */
    private var soldeDorColumns = 0
    private var soldeDorRows = 0

    /**
     * Evaluated on first access, which onCreate performs when it reads the grid size.
     */
    private val columnsArg by lazy { ColumnsArgProvider.getArg() }
    private val rowsArgLazy by lazy { RowsArgProvider.getArg() }

    // Sections and positions whose impression was already tracked
    private val trackedImpressions = mutableListOf<Pair<String, Int>>()

    /**
     * fragmentViewModel scopes both view models to this fragment, so they outlive configuration
     * changes but not the fragment itself.
     */
    internal val deliveryViewModel: DeliveryViewModel by fragmentViewModel()
    private val corporateViewModel: CorporateOnboardingViewModel by fragmentViewModel()

    /**
     * Built on first use and registers this fragment as its listener; onChangeAreaClicked is the
     * override that opens ChangeLocationActivity.
     */
    private val changeAreaSheet by lazy {
        ChangeAreaPromptSheet().apply { setListener(this@DeliveryFragment) }
    }

    /**
     * Lazy because it needs binding.root and btnHeaderArea, which exist only after the view is
     * created and setupToolbarListeners has run; the first access is in showChangeLocationTooltip.
     */
    private val changeLocationTooltip by lazy {
        LocationTooltip(
            context,
            binding.root,
            R.string.title_tooltip_change_location_text,
            R.string.label_tooltip_change_location_text,
            R.string.action_change,
            btnHeaderArea
        )
    }

    /**
     * Anchored to the area button of the V2 header and used only by showLocationDisclaimerTooltip,
     * which runs in the new design.
     */
    private val disclaimerTooltip by lazy {
        DisclaimerTooltip(
            requireContext(),
            binding.deliveryToAreaHeaderV2.root,
            getString(R.string.label_tooltip_change_location_text_v2),
            binding.deliveryToAreaHeaderV2.areaButton,
            R.drawable.ic_disclaimer_location
        )
    }

    /**
     * Wraps the recycler view in onViewCreated; invalidate turns its spinner off once the feed is
     * no longer loading.
     */
    private val swipeRefreshHelper by lazy { SwipeRefreshHelper() }

    /**
     * Copies the current filters into the parcelable options sent to DiscoverySortFilterActivity.
     * The tag "all_tag_uuid" becomes a null category, any other tag is passed through unchanged,
     * and the five feature flags are copied one to one.
     */
    internal fun getSortFilterOptions(currentState: DeliveryState): SortFilterOptions {
        val options = SortFilterOptions()
        options.category =
            if (currentState.filters.tag == "all_tag_uuid") {
                null
            } else {
                currentState.filters.tag
            }
        options.sort = currentState.filters.sort
        options.features.onlinePayment = currentState.filters.onlinePayment
        options.features.promosEnabled = currentState.filters.promosEnabled
        options.features.openNow = currentState.filters.openNow
        options.features.quickDelivery = currentState.filters.quickDelivery
        options.features.orderingEnabled = currentState.filters.orderingEnabled
        return options
    }

    /**
     * Stores the flag that the CORP_USERS_WALLET branch of buildHomeSections reads on each build
     * and passes to the wallet section as depositAnnouncementShown.
     */
    internal fun markDepositAnnouncementShown() {
        AppPreferences.putBoolean("prinelio_corporate_deposit_announcement_wallet_screen", true, requireContext())
    }

    /**
     * Attaches Epoxy's visibility tracker to the list so models can react as they become visible
     * while scrolling.
     */
    private fun setupVisibilityTracker() {
        EpoxyVisibilityTracker().attach(recyclerView)
    }

    /**
     * Handles the value meal location result once. It first logs whether the location is served,
     * then, for non-corporate users only, opens company registration when the area is served and
     * the registration screen flag is still false, or tells the view model the area is not served.
     */
    private fun subscribeToLocationServingValueMealInfo() {
        corporateViewModel.onAsync(
            CorporateState::locationWithValueMealInfo,
            UniqueOnly("Location Serving Value Meal Info"),
            onSuccess = { status ->
                prinelioApplication.instance.prineLioAnalytics.registerCallback(
                    "Screen: Discovery_Delivery",
                    AnalyticsParams().put("Serving Area", status.data.isLocationServeValueMeals)
                )
                if (!status.isCorporateUser) {
                    val registrationScreenShown = AppPreferences.getBooleanWithDefault(
                        "prinelio_company_registration_screen", false, requireContext()
                    )
                    // A served area whose registration flag is already true falls through both
                    // branches and does nothing.
                    if (status.data.isLocationServeValueMeals && !registrationScreenShown) {
                        CompanyRegistrationActivity.start(requireContext(), RegistrationSource.DISCOVERY)
                    } else if (!status.data.isLocationServeValueMeals) {
                        deliveryViewModel.onNotServingArea()
                    }
                }
            }
        )
    }

    /**
     * Logs the feed count only when user data, feed and location are all Success and the response
     * is page 1, so paging in more results never logs again.
     */
    private fun subscribeToLogFeedCount() {
        deliveryViewModel.onEach(
            DeliveryState::userData,
            DeliveryState::feed,
            DeliveryState::filters,
            DeliveryState::userLocation,
            UniqueOnly("subscribeToLogFeedCount")
        ) { userData, feed, filters, userLocation ->
            if (userData is Success && feed is Success && userLocation is Success) {
                feed.invoke().data?.let { feedResponse ->
                    if (feedResponse.page == 1) {
                        val user = userData.invoke()
                        deliveryViewModel.logFeedCount(
                            feedResponse.count,
                            filters.orderingEnabled,
                            user.area.name,
                            user.zone.name,
                            userLocation.invoke()
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens the location screen when the addresses load, but only if at least one address exists,
     * location permission is missing, the Show_Location_Address_Prompt remote flag is on and no
     * address is selected yet.
     */
    private fun subscribeToUserAddresses() = deliveryViewModel.onAsync(
        DeliveryState::userAddresses,
        uniqueOnly(),
        onSuccess = { addresses ->
            if (addresses.isNotEmpty()) {
                if (!LocationPermissionChecker.isGranted(requireContext()) &&
                    RemoteConfig.getBooleanConfig("Show_Location_Address_Prompt") &&
                    !deliveryViewModel.isAddressSelected()
                ) {
                    openBrokenMapPolygon()
                }
            }
        }
    )

    /**
     * When the campaign status loads, sends the user analytics with that status as the event name,
     * or an empty name when it is null; nothing is sent while user data is not loaded.
     */
    private fun subscribeToUserCampaignStatus() {
        deliveryViewModel.onAsync(
            DeliveryState::userCampaignStatus,
            uniqueOnly("user campaign status"),
            onSuccess = { campaignStatus ->
                withState(deliveryViewModel) { state ->
                    state.userData()?.let { trackUserAnalytics(it, campaignStatus.orEmpty()) }
                }
            }
        )
    }

    private fun subscribeToFeed() = deliveryViewModel.onAsync(
        DeliveryState::feed,
        uniqueOnly(),
        onSuccess = { }
    )

    /**
     * With true, shows the confirmation dialog whose title and description come from remote config
     * in the current language; with false, opens company registration with the LINK source.
     */
    internal fun showCorporateConfirmation(value: Boolean) {
        if (value) {
            showDialog(
                fragmentManager,
                CorporateConfirmationDialog(
                    RemoteConfig.getLocalizedString(
                        requireContext(),
                        "Corporate_Account_confirm_title_EN",
                        "Corporate_Account_confirm_title_AR"
                    ),
                    RemoteConfig.getLocalizedString(
                        requireContext(),
                        "Corporate_Account_confirm_desc_EN",
                        "Corporate_Account_confirm_desc_AR"
                    )
                )
            )
        } else {
            CompanyRegistrationActivity.start(requireContext(), RegistrationSource.LINK)
        }
    }

    /**
     * Opens corporate onboarding for a corporate user in two cases: the campaign state is
     * APPROVED_STARTED and the onboarding flag is false, or the user is not HR verified and the
     * non-HR-verified flag is false.
     */
    internal fun showCorporateOnboarding(status: UserCorporateDataDomain) {
        val campaignState = status.campaignState
        val isCorporateOnboardingEnabled =
            AppPreferences.getBooleanWithDefault(
                "prinelio_corporate_onoarding_screens", false, requireContext()
            )

        val isCorporateOnboardingNonHrVerifiedEnabled =
            AppPreferences.getBooleanWithDefault(
                "prinelio_corporate_onoarding_screens_non_hrVerified", false, requireContext()
            )

        // Both flags default to false, so a corporate user with an approved, started campaign on a
        // fresh install meets the first case and the screen opens.
        if ((!isCorporateOnboardingEnabled && status.isCorporateUser && campaignState == CampaignState.APPROVED_STARTED) ||
            (!isCorporateOnboardingNonHrVerifiedEnabled && status.isCorporateUser && !status.hrVerified)) {
            CorporateOnBoardingActivity.start(
                requireContext(),
                status.campaignWalletAmount,
                status.hrVerified,
                status.companyName
            )
        }
    }

    /**
     * Opens the employer referral screen only if its shown flag is false and the user is not a
     * guest; this method reads the flag but never writes it.
     */
    private fun showEmployerReferral(config: EmployerReferralConfig) {
        val referralScreenShown = AppPreferences.getBooleanWithDefault(
            "prinelio_corporate_employer_referral_screen", false, requireContext()
        )
        if (!referralScreenShown && !deliveryViewModel.isGuestUser()) {
            EmployerReferralActivity.start(
                requireContext(),
                config.screenHeader,
                config.title,
                config.description,
                config.imageUrl
            )
        }
    }

    /**
     * Adds a divider sized by the tag's restaurant count, then the highlighted tag section. A
     * click sets sourceScreen before opening the dish, so the restaurant screen and later clicks
     * see "Highlighted Tags", and then logs the tag.
     */
    private fun addHighlightedTagsSection(
        controller: EpoxyController,
        headerId: String,
        sectionId: String,
        isSectionsRedesign: Boolean,
        tag: HighlightedTag
    ) {
        controller.addDivider(sectionId, isSectionsRedesign, tag.restaurants.size)
        controller.highlightedTagSection(requireContext(), headerId, sectionId, tag) {
            highlightedTag, restaurantShortCode, menuItemUUID ->
            sourceScreen = "Highlighted Tags"
            openRestaurantItem(restaurantShortCode, menuItemUUID)
            trackHighlightedTagClick(highlightedTag.tagData)
        }
    }

    /**
     * Picks the header views from the V2 or the older layout by isNewDesign, wires their clicks
     * and shows only the matching header and toolbar. It reads state once, so a later change to
     * isNewDesign does not redo this wiring.
     */
    private fun setupToolbarListeners() {
        withState(deliveryViewModel) { state ->
            if (state.isNewDesign) {
                btnHeaderNotification = binding.notificationsButtonV2
                btnHeaderArea = binding.deliveryToAreaHeaderV2.areaButton
                btnHeaderFilter = binding.filterButtonV2
                btnHeaderSearchView = binding.searchViewV2
            } else {
                btnHeaderNotification = binding.deliveryToAreaHeader.imgNotifications
                btnHeaderArea = binding.deliveryToAreaHeader.btnArea
                btnHeaderFilter = binding.filterButton
                btnHeaderSearchView = binding.searchView
            }

            btnHeaderNotification.setOnClickListener {
                NotificationsActivity.start(requireContext(), "Delivery")
            }
            // The referral icon listener is always set on the older header, whatever the design;
            // invalidate decides whether the icon is visible.
            binding.deliveryToAreaHeader.imgReferral.setOnClickListener {
                ReferralActivity.start(requireContext(), "Gift icon")
            }
            btnHeaderArea.setOnClickListener {
                // Logs the click with the Delivery source after starting the location screen.
                ChangeLocationActivity.startFromFragment(this, true, true, true, true, 0)
                deliveryViewModel.trackEvent("Action: Clicked on location selector", "Delivery")
            }
            btnHeaderFilter.setOnClickListener {
                withState(deliveryViewModel) { currentState ->
                    trackFilterClick()
                    // Request code 4 is matched in onActivityResult, which hands the returned
                    // options to the view model.
                    startActivityForResult(
                        Intent(requireContext(), DiscoverySortFilterActivity::class.java)
                            .putExtra("SORT_FILTER_OPTIONS", getSortFilterOptions(currentState)),
                        4
                    )
                }
            }
            // Gives the search view the "search" transition name so a shared element transition
            // can target it.
            ViewCompat.setTransitionName(btnHeaderSearchView, "search")
            btnHeaderSearchView.setOnClickListener {
                // SearchHeaderClickHandler receives the state current at click time.
                withState(deliveryViewModel, SearchHeaderClickHandler(this))
            }

            // The V2 area header and toolbar show only in the new design and the older ones only
            // otherwise, so exactly one header and one toolbar end up visible.
            binding.deliveryToAreaHeaderV2.root.visibility =
                if (state.isNewDesign) View.VISIBLE else View.GONE

            binding.toolbarV2.visibility =
                if (state.isNewDesign) View.VISIBLE else View.GONE

            binding.deliveryToAreaHeader.root.visibility =
                if (!state.isNewDesign) View.VISIBLE else View.GONE

            binding.toolbar.visibility =
                if (state.isNewDesign) View.GONE else View.VISIBLE
        }
    }

    /**
     * Saves the layout manager's state into recyclerState; restoreRecyclerState applies it after
     * the next model build.
     */
    private fun setupRestaurantsPager() {
        val layoutManager = recyclerView.layoutManager
        recyclerState = layoutManager?.onSaveInstanceState()
    }

    private fun subscribeToFilters() {
        deliveryViewModel.onEach(DeliveryState::filters) { }
    }

    /**
     * Called together with markDepositAnnouncementShown when the wallet section's action is
     * tapped.
     */
    internal fun trackCheckItOutWallet() {
        prinelioApplication.instance.prineLioAnalytics.setToken("Action: Check It Out Wallet")
    }

    /**
     * Builds user properties from the corporate data, all as strings (a Boolean true becomes
     * "true"), and passes the same map to replaceAll and then saveAll.
     */
    internal fun setUpdatedUserProperties(status: UserCorporateDataDomain) {
        val map: MutableMap<String, String> = hashMapOf()
        map["isCorporateUser"] = status.isCorporateUser.toString()
        map["HR Verified"] = status.hrVerified.toString()
        map["Corporate Verified"] = status.corporateVerified.toString()
        map["companyName"] = status.companyName
        map["Campaign Wallet Amount"] = status.campaignWalletAmount.toString()
        // Campaign State is empty for NOT_CORPORATE_USER and the state's own string otherwise.
        map["Campaign State"] =
            if (status.campaignState == CampaignState.NOT_CORPORATE_USER) "" else status.campaignState.state

        prinelioApplication.instance.prineLioAnalytics.replaceAll(map)
        prinelioApplication.instance.prineLioAnalytics.saveAll(map)
    }

    /**
     * Sends one Impression event per source and position pair while the Enable_Impression_Track
     * remote flag is on.
     */
    private fun trackRestaurantImpression(
        list: List<RankedRestaurantsResponse.Restaurant>,
        sectionTitle: String?,
        sectionOrder: Int,
        appSection: String,
        userData: UserData?,
        position: Int,
        source: String
    ) {
        // The pair is recorded before sending, so scrolling back to position 3 of the same source
        // sends nothing; trackedImpressions is a list, so each check scans every pair recorded so
        // far.
        if (RemoteConfig.getBooleanConfig("Enable_Impression_Track") && !trackedImpressions.contains(
                Pair(
                    source,
                    position
                )
            )
        ) {
            trackedImpressions.add(Pair(source, position))
            // position indexes the list directly, so it must lie within the list's bounds.
            val data = list[position].data
            prinelioApplication.instance.prineLioAnalytics.registerCallback(
                "Impression",
                AnalyticsParams()
                    .put("UserID", userData?.uuid)
                    .put("Position", position)
                    .put(
                        "Image URL",
                        PhotoUrl.buildWithDefaults(data.item.data.photoUrl, PhotoUrl.PhotoVersion.Normal)
                    )
                    .put("EDT", data.estimatedDeliveryTime)
                    .put("Restaurant Name", data.name)
                    .put("Restaurant Rating", data.rating)
                    .put("Cuisines", data.cuisinesName)
                    .put("Section Title", sectionTitle)
                    .put("Section Order", sectionOrder)
                    .put("SourceScreen", "Delivery")
                    .put("App Section", appSection)
            )
        }
    }

    internal fun trackFilterClick() {
        prinelioApplication.instance.prineLioAnalytics.setToken("Action: Clicked on Filter")
    }

    private fun setSearchQuery(query: String?) {
        withState(deliveryViewModel) { }
    }

    /**
     * Formats the raw tag name with formatTagName before logging it as HT Name.
     */
    private fun trackHighlightedTagClick(tagName: String) {
        prinelioApplication.instance.prineLioAnalytics.registerCallback(
            "Action: HT Discovery",
            AnalyticsParams().put("HT Name", formatTagName(tagName))
        )
    }

    internal fun trackOnlineOrderingToggle(areaName: String) {
        prinelioApplication.instance.prineLioAnalytics.registerCallback(
            "Action: Online Ordering Toggle",
            AnalyticsParams().put("Area", areaName)
        )
    }

    /**
     * Advances the area switch prompt state: NEVER_SHOWN becomes SHOWN_ONCE and
     * APP_STARTED_AFTER_SWITCH becomes SHOWN_TWICE. Any other state is left alone, and with no
     * context the read yields null and nothing is saved.
     */
    internal fun updateAppStartedState() {
        val promptState: AreaSwitchPromptState? = context?.let { AreaSwitchPromptState.read(it) }
        if (AreaSwitchPromptState.NEVER_SHOWN == promptState) {
            AreaSwitchPromptState.save(requireContext(), AreaSwitchPromptState.SHOWN_ONCE)
        } else if (AreaSwitchPromptState.APP_STARTED_AFTER_SWITCH == promptState) {
            AreaSwitchPromptState.save(requireContext(), AreaSwitchPromptState.SHOWN_TWICE)
        }
    }

    private fun trackReorderDiscovery(position: Int) {
        prinelioApplication.instance.prineLioAnalytics.registerCallback(
            "Action: Reorder Discovery",
            AnalyticsParams().put("Position", position)
        )
    }

    /**
     * Logs Unique First Session for a guest whose first session flag is still false, then stores
     * true so later visits skip it; a signed-in user neither logs nor sets the flag.
     */
    private fun trackFirstSession() {
        if (!PrinelioPreferences.getBooleanWithDefault(
                "prinelio_first_session_discovery",
                false,
                context
            ) && deliveryViewModel.isGuestUser()
        ) {
            prinelioApplication.instance.prineLioAnalytics.setToken("Unique First Session")
            PrinelioPreferences.putBoolean(
                "prinelio_first_session_discovery",
                true,
                context
            )
        }
    }

    /** Whether the corporate view model's loaded data says the user belongs to a company. */
    private fun isCorporateUser(): Boolean =
        withState(corporateViewModel) { it.userCorporateData()?.isCorporateUser == true }

    /**
     * Sends user properties under the given event name and needs localizationValue to be set
     * already; First Order is the yes label when totalOrderCount is 0.
     */
    internal fun trackUserAnalytics(userData: UserData, eventName: String) {
        prinelioApplication.instance.prineLioAnalytics.registerCallback(
            eventName,
            AnalyticsParams().put("Language", localizationValue)
                .put("Guest Flag", if (userData.isGuest) "Yes" else "No")
                .put("First Order", toYesNo(userData.totalOrderCount == 0))
                .put("Email", userData.email)
        )
    }

    private fun trackTagClick(tagName: String, position: Int) {
        withState(deliveryViewModel) { }
    }

    /**
     * Routes an announcement by its deep link type to a restaurant, a branch, a group, a shared
     * order or a user profile. Any other type, including a missing deep link, opens the target
     * link in a web view titled with the announcement. The !! on restaurant or branch throws if
     * the deep link lacks that field.
     */
    private fun openAnnouncement(announcement: Announcement) {
        when (announcement.deepLinkData?.type) {
            DeepLinkType.RESTAURANT.type -> RestaurantActivity.startWithShortCode(
                requireContext(),
                announcement.deepLinkData.data.restaurant!!,
                null,
                "Announcements"
            )
            DeepLinkType.BRANCH.type -> RestaurantActivity.startForBranch(
                requireContext(),
                announcement.deepLinkData.data.branch!!,
                null,
                announcement.deepLinkData.area,
                null,
                "Announcements"
            )
            // Same as the branch case, but also passes the group UUID.
            DeepLinkType.GROUP.type -> RestaurantActivity.startForBranch(
                requireContext(),
                announcement.deepLinkData.data.branch!!,
                null,
                announcement.deepLinkData.area,
                announcement.deepLinkData.data.groupUUID,
                "Announcements"
            )
            DeepLinkType.ORDER.type -> SharedOrderActivity.launch(
                requireContext(),
                announcement.deepLinkData.data.orderShortCode
            )
            DeepLinkType.PROFILE.type -> UserProfileActivity.start(
                requireContext(),
                announcement.deepLinkData.data.userShortCode
            )
            else -> WebViewActivity.start(
                requireContext(),
                announcement.title,
                announcement.targetLink,
                false
            )
        }
    }

    /**
     * The caller must already have checked that userData and socialValidation are Success, or the
     * !! calls throw. Clicks go to the view model or open the restaurant or dish. Visibility
     * events are stored and tracked with the number of home sections only when the event code
     * equals 4.
     */
    private fun buildFeedSection(controller: EpoxyController, state: DeliveryState) {
        val userData = state.userData()!!
        val goToDishButton = RemoteConfig.getBooleanConfig("go_to_dish_button")
        val socialValidation = state.socialValidation()!!

        controller.socialRestaurantsSection(
            state,
            userData,
            goToDishButton,
            socialValidation,
            { restaurantUUID, restaurantName ->
                deliveryViewModel.onSocialRestaurantClick(restaurantUUID, restaurantName)
            },
            { restaurantUUID, restaurantData, position, user ->
                openRestaurantFromFeed(
                    restaurantUUID,
                    restaurantData.shortCode,
                    restaurantData.name,
                    restaurantData.sponsored,
                    position,
                    user
                )
            },
            { restaurantShortCode, menuItemUUID ->
                openRestaurantItem(restaurantShortCode, menuItemUUID)
            }
        ) { event, restaurantData, position ->
            if (event == 4) {
                // The event is stored before the view is tracked; user!! relies on the same
                // userData check the caller made.
                deliveryViewModel.setLastEvent(event)
                state.userData().let { user ->
                    deliveryViewModel.trackRestaurantView(
                        user!!,
                        restaurantData,
                        position,
                        state.homeSections()?.second?.size
                    )
                }
            }
        }
    }

    /**
     * Counterpart of buildFeedSection for the new feed: a missing uuid, short code or name becomes
     * an empty string, sponsored is always false, and ::openRestaurantItem handles dish clicks
     * directly.
     */
    private fun buildTagSection(controller: EpoxyController, state: DeliveryState) {
        controller.tagRestaurantsSection(state, state.userData()!!, { restaurantUUID, restaurantName ->
            deliveryViewModel.onSocialRestaurantClick(restaurantUUID, restaurantName)
        }, { position, restaurant, user ->
            openRestaurantFromFeed(
                restaurant.uuid.orEmpty(),
                restaurant.shortCode.orEmpty(),
                restaurant.name.orEmpty(),
                false,
                position,
                user
            )
        }, ::openRestaurantItem) { event, restaurant, position ->
            if (event == 4) {
                // Same event 4 handling as the feed section, but tracked through
                // trackTagRestaurantView.
                deliveryViewModel.setLastEvent(event)
                state.userData().let { user ->
                    deliveryViewModel.trackTagRestaurantView(
                        user!!,
                        restaurant,
                        position,
                        state.homeSections()?.second?.size
                    )
                }
            }
        }
    }

    /**
     * Opens the restaurant on the given dish, using the current sourceScreen, which must already
     * be assigned.
     */
    private fun openRestaurantItem(restaurantShortCode: String, menuItemUUID: String) {
        RestaurantActivity.startForDish(requireContext(), restaurantShortCode, null, sourceScreen, menuItemUUID)
    }

    /**
     * position defaults to -1, which sends no ranking extras; any position of 0 or above asks the
     * view model for extras built from that position and the sponsored flag.
     */
    private fun openRestaurantPage(
        restaurantShortCode: String,
        position: Int = -1,
        source: String,
        isSponsored: Boolean = false
    ) {
        RestaurantActivity.startWithShortCode(
            requireContext(),
            restaurantShortCode,
            if (position >= 0) deliveryViewModel.restaurantExtras(position, isSponsored) else null,
            source
        )
    }

    /**
     * Opens the restaurant with extras for its position, then logs the click with the area name
     * and the current sourceScreen.
     */
    private fun openRestaurantFromFeed(
        restaurantUUID: String,
        restaurantShortCode: String,
        restaurantName: String,
        isSponsored: Boolean,
        position: Int,
        userData: UserData
    ) {
        openRestaurantPage(restaurantShortCode, position, sourceScreen, isSponsored)
        deliveryViewModel.trackRestaurantClick(
            position,
            restaurantUUID,
            restaurantName,
            isSponsored,
            userData.area.name,
            sourceScreen
        )
    }

    /**
     * Starts ChangeLocationActivity with the same fixed arguments as the area button. The address
     * prompt, both change-location overrides and the online ordering action all go through here.
     */
    private fun openBrokenMapPolygon() {
        ChangeLocationActivity.startFromFragment(this, true, true, true, true, 0)
    }

    private fun openTagRestaurants(tagUUID: String, position: Int) {
        TagRestaurantsActivity.start(requireActivity(), tagUUID, position, true)
    }

    /**
     * Sets the area first, then updates the location with that area's city UUID and the zone id;
     * invalidate calls this when the city changed.
     */
    private fun applyAreaAndZone(area: Area, zone: Zone) {
        deliveryViewModel.apply {
            setArea(area)
            updateLocation(area.cityUUID, zone.id)
        }
    }

    private fun restoreRecyclerState() {
        recyclerView.layoutManager?.onRestoreInstanceState(recyclerState)
    }

    /**
     * Restores the saved scroll state after every model build, pairing with setupRestaurantsPager
     * in invalidate; feedController must already exist here, or the lateinit access throws.
     */
    private fun addModelBuildCallback() {
        feedController.addModelBuildListener {
            restoreRecyclerState()
        }
    }

    /**
     * Opens the shared order screen for the order's short code.
     */
    private fun openOrderRestaurant(
        orderShortCode: String,
        restaurantName: String,
        restaurantLogo: String?,
        source: String?
    ) {
        SharedOrderActivity.launch(requireContext(), orderShortCode)
    }

    /**
     * Shows the change area sheet naming the new city and logs the prompt; invalidate calls this
     * right after applyAreaAndZone.
     */
    private fun promptCityChange(city: City) {
        changeAreaSheet.setTargetedCityName(city.name)
        changeAreaSheet.show(requireActivity().supportFragmentManager, changeAreaSheet.tag)
        prinelioApplication.instance.prineLioAnalytics.setToken("All City_switch area prompt")
    }

    internal fun syncUserLocation() {
        val preferences: SharedPreferences = PrinelioPreferences.getPreferences(requireContext())
        val latitude = preferences.getString("prinelio_user_latitude", null)
        val longitude = preferences.getString("prinelio_user_longitude", null)
        val areaId = preferences.getString("prinelio_user_area_id", null)
        corporateViewModel.checkLocationServeValue(latitude?.toDouble(), longitude?.toDouble(), areaId)
    }

    // Waits for the next layout pass before showing the location tooltip
    private fun showLocationTooltipOnLayout() {
        // Waits for the next layout pass so the anchor views have their sizes and positions. The
        // listener removes itself after its first call, so each registration shows at most one
        // tooltip.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Uses the disclaimer tooltip in the new design and the change location bubble
                // otherwise.
                withState(deliveryViewModel) { state ->
                    if (state.isNewDesign) showLocationDisclaimerTooltip() else showChangeLocationTooltip()
                }
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Shows the change location bubble for 5000 ms and lets the user dismiss it; any dismissal
     * notifies the view model.
     */
    internal fun showChangeLocationTooltip() {
        val bubble = changeLocationTooltip
        bubble.setOnDismissListener { deliveryViewModel.onLocationTooltipDismissed() }
        bubble.setDuration(5000L)
        bubble.setDismissable(true)
        // The action drops the saved delivery address id from preferences, clears the selected
        // address, reloads the feed without it and then dismisses the bubble.
        bubble.setOnActionClick {
            PrinelioPreferences.getPreferences(prinelioApplication.instance).edit().remove("prinelio_delivery_address_uuid").apply()
            deliveryViewModel.clearSelectedAddress()
            deliveryViewModel.reloadFeed()
            bubble.dismiss()
        }
        bubble.show()
    }

    /**
     * True only while the prompt was never shown or the app started after a switch, and the area
     * supports ordering; for example SHOWN_ONCE gives false even in an ordering area.
     */
    private fun shouldShowAreaPrompt(userArea: Area): Boolean {
        val promptState = AreaSwitchPromptState.read(requireContext())
        return (promptState == AreaSwitchPromptState.NEVER_SHOWN ||
            promptState == AreaSwitchPromptState.APP_STARTED_AFTER_SWITCH) && userArea.orderingEnabled
    }

    /**
     * Shows the disclaimer only while LocationTooltipPrefs says it has not been shown. A tap
     * dismisses it and dismissal marks it shown, so it appears once until that preference is
     * reset.
     */
    internal fun showLocationDisclaimerTooltip() {
        if (!LocationTooltipPrefs.isShown()) {
            disclaimerTooltip.apply {
                setCancelable(true)
                setOnClick { dismiss() }
                setOnDismiss { LocationTooltipPrefs.setShown(true) }
                show()
            }
        }
    }

    /**
     * Adds nothing until homeSections is Success; the loop walks the second element of its pair.
     */
    private fun buildHomeSections(controller: EpoxyController, state: DeliveryState) {
        if (state.homeSections is Success) {
            // Sections are added in the order the home sections list gives them. Keys that
            // HomeSection does not map to a handled type fall through to the else branch and add
            // nothing.
            for (section in state.homeSections.invoke().second) {
                when (HomeSection.fromLabel(section.id)) {
                    HomeSection.CORP_USERS_WALLET -> {
                        // Read on every build, so once the wallet action stores the flag, the next
                        // build passes true.
                        val depositAnnouncementShown = AppPreferences.getBooleanWithDefault(
                            "prinelio_corporate_deposit_announcement_wallet_screen",
                            false,
                            requireContext()
                        )
                        val isCorporateUser = state.corporateWalletStatus()?.shouldShowCorporateWalletSection == true
                        withState(corporateViewModel) { corporateState ->
                            val companyName = corporateState.userCorporateData()?.companyName
                            // The remote title may contain the $(companyName) placeholder, which
                            // is replaced with the company name, or with an empty string when
                            // corporate data has none.
                            controller.walletSection(
                                RemoteConfig.getLocalizedString(requireContext(), "Show_wallet_title_EN", "Show_wallet_title_AR")
                                    .replace("\$(companyName)", companyName.orEmpty()),
                                RemoteConfig.getLocalizedString(requireContext(), "Show_wallet_desc_EN", "Show_wallet_desc_AR"),
                                companyName,
                                state.userData()?.walletBalance,
                                depositAnnouncementShown,
                                state.corporateWalletStatus(),
                                state.isSectionsRedesign
                            ) {
                                // A tap on the wallet action logs it and stores the deposit
                                // announcement flag.
                                trackCheckItOutWallet()
                                markDepositAnnouncementShown()
                            }
                        }
                    }
                    // Like most branches below, this section is added only when its async field is
                    // Success; while loading or failed it is simply left out of the build.
                    HomeSection.FOP -> if (state.fop is Success) {
                        controller.fopSection(
                            state.fop.invoke(),
                            state.isSectionsRedesign
                        )
                    }
                    // Tracking opens the order tracking screen, share opens the shared order and
                    // logs a reorder labelled Tracking Summary, and view opens the unavailable
                    // items screen.
                    HomeSection.LAST_ACTIVE_ORDER -> if (state.lastActiveOrder is Success) {
                        controller.activeOrderSection(
                            state.lastActiveOrder.invoke(),
                            onTrackAction = { orderUUID ->
                                OrderTrackingActivityV2.start(
                                    requireContext(),
                                    orderUUID,
                                    "Delivery"
                                )
                            },
                            onsShareOrderClick = { orderShortCode, restaurantName, restaurantLogo, orderUUID, sectionName ->
                                openOrderRestaurant(orderShortCode, restaurantName, restaurantLogo, sectionName)
                                deliveryViewModel.trackReorder(orderUUID, "Tracking Summary")
                            },
                            onViewOrderClick = { orderUUID ->
                                ItemUnavailableActivity.start(requireContext(), orderUUID, "Delivery")
                            }
                        )
                    }
                    HomeSection.FOLDERS -> {
                        // The old feed uses folders and the new feed uses quick browse; if the
                        // matching data is not Success, the FOLDERS slot adds nothing.
                        if (state.folders is Success && !state.isNewFeed) {
                            controller.foldersSection(
                                requireContext(),
                                state.folders.invoke()
                            ) { response ->
                                setSearchQuery(response.title)
                                FolderActivity.start(requireContext(), response)
                            }
                        } else if (state.quickBrowse is Success && state.isNewFeed) {
                            controller.quickBrowseSection(
                                requireContext(),
                                state.quickBrowse.invoke()
                            ) { item ->
                                setSearchQuery(item.title)
                                val context = requireContext()
                                val feedQuery = item.feedQuery?.toFeedQueryUi()
                                // Falls back to the generic restaurants string when the item has
                                // no title.
                                val title = item.title ?: getString(R.string.restaurants)
                                RestaurantsFilterActivity.start(
                                    context,
                                    feedQuery,
                                    title,
                                    "Quick browse",
                                    state.userData()
                                )
                            }
                        }
                    }
                    // Click and impression tracking both take the header title from the loaded
                    // announcements in this state.
                    HomeSection.ANNOUNCEMENTS -> if (state.announcements is Success) {
                        controller.announcementsSection(
                            state.isNewDesign,
                            state.announcements()?.header,
                            state.announcements.invoke(),
                            state.isCompact,
                            state.isSectionsRedesign,
                            { announcement, position ->
                                openAnnouncement(announcement)
                                deliveryViewModel.trackAnnouncementClick(
                                    state.announcements.invoke().header?.title,
                                    announcement,
                                    position
                                )
                            },
                            { announcement, position, index ->
                                deliveryViewModel.trackAnnouncementImpression(
                                    state.announcements.invoke().header?.title,
                                    announcement,
                                    position,
                                    index
                                )
                            }
                        )
                    }
                    // Also skipped when the loaded offers list is empty.
                    HomeSection.OFFERS -> if (state.offers is Success &&
                        state.offers.invoke().isNotEmpty()
                    ) {
                        val context = requireContext()
                        val offers = state.offers.invoke()
                        val isSectionsRedesign = state.isSectionsRedesign
                        val newSectionsDesign = RemoteConfig.getBooleanConfig("New_Sections_Design")
                        // Holds one OfferScrollTracker when user data is loaded and is empty
                        // otherwise, so offer scrolling is only reported for a known user.
                        val scrollListeners = listOfNotNull(
                            state.userData()?.let { OfferScrollTracker(it, this) }
                        )
                        controller.offersSection(
                            context,
                            scrollListeners,
                            offers,
                            newSectionsDesign,
                            DeliveryOffersSeeMoreAction(state, this),
                            isSectionsRedesign
                        ) { restaurantShortCode ->
                            openRestaurantPage(
                                restaurantShortCode,
                                source = "Delivery: Tasty offers"
                            )
                        }
                    }
                    // The three highlighted tag slots use distinct header and section ids so their
                    // Epoxy models never share ids.
                    HomeSection.HIGHLIGHTED_TAGS -> if (state.highlightedTags1 is Success) {
                        addHighlightedTagsSection(
                            controller,
                            "highlighted tags header 1",
                            "highlighted tags section 1",
                            state.isSectionsRedesign,
                            state.highlightedTags1.invoke()
                        )
                    }
                    HomeSection.HIGHLIGHTED_TAGS2 -> if (state.highlightedTags2 is Success) {
                        addHighlightedTagsSection(
                            controller,
                            "highlighted tags header 2",
                            "highlighted tags section 2",
                            state.isSectionsRedesign,
                            state.highlightedTags2.invoke()
                        )
                    }
                    HomeSection.HIGHLIGHTED_TAGS3 -> if (state.highlightedTags3 is Success) {
                        addHighlightedTagsSection(
                            controller,
                            "highlighted tags header 3",
                            "highlighted tags section 3",
                            state.isSectionsRedesign,
                            state.highlightedTags3.invoke()
                        )
                    }
                    // The first element of lastOrders is the order list, which must be non-empty;
                    // the second is passed alongside it.
                    HomeSection.REORDER -> if (state.lastOrders is Success &&
                        state.lastOrders.invoke().first.isNotEmpty()
                    ) {
                        controller.reorderSection(
                            requireContext(),
                            state.userData(),
                            state.isCompact,
                            state.isNewDesign,
                            state.lastOrders()?.second,
                            state.lastOrders.invoke().first,
                            state.isSectionsRedesign,
                            DeliveryReordersSeeMoreAction(state, this@DeliveryFragment),
                            { lastOrder, name ->
                                openOrderRestaurant(
                                    lastOrder.orderShortCode!!,
                                    lastOrder.restaurantCompactData.name,
                                    lastOrder.restaurantCompactData.logo,
                                    name
                                )
                                // Logs the reorder labelled Order Again after opening;
                                // orderShortCode!! throws if the order has no short code.
                                deliveryViewModel.trackReorder(lastOrder.orderUUID, "Order Again")
                            },
                            { orderUUID, position ->
                                AddressesSheet.newInstance(orderUUID, "Reorder Discovery")
                                    .show(requireFragmentManager(), AddressesSheet::class.java.simpleName)
                                // Shows the addresses sheet for that order, then logs the clicked
                                // position.
                                trackReorderDiscovery(position)
                            }
                        )
                    }
                    // Adds a divider and then the referral entry, which opens ReferralActivity
                    // with the Discovery screen source.
                    HomeSection.REFERRAL_ENTRY -> if (state.referral is Success) {
                        controller.addDivider("referralSection", state.isSectionsRedesign, Int.MAX_VALUE)
                        controller.referralSection { ReferralActivity.start(requireContext(), "Discovery screen") }
                    }
                    // Both the dish tags and userData must be Success. The V2 section is used in
                    // the new design, and the grid with soldeDorRows and soldeDorColumns
                    // otherwise.
                    HomeSection.DISH_TAGS_SECTION -> if (state.soldeDor is Success &&
                        state.userData is Success
                    ) {
                        if (state.isNewDesign) {
                            controller.dishTagsV2Section(
                                requireContext(),
                                state.soldeDor.invoke(),
                                { position, tag ->
                                    openTagRestaurants(tag.uuid, position)
                                    deliveryViewModel.trackDishTagClick(
                                        tag.uuid,
                                        tag.name,
                                        position,
                                        "Delivery"
                                    )
                                },
                                {
                                    // See more logs the action and opens SoldeDorBottomSheet; the
                                    // older grid's see more does the same.
                                    deliveryViewModel.trackAction("Action: Dishes See More")
                                    SoldeDorBottomSheet.show(requireActivity().supportFragmentManager)
                                }
                            )
                        } else {
                            // Passes the currently selected filter tag and the row and column
                            // counts read in onCreate; a tag click selects it in the view model,
                            // and the other callback opens its restaurants.
                            controller.dishTagsSection(
                                requireContext(),
                                state.soldeDor.invoke().tags,
                                state.filters.tag,
                                soldeDorRows,
                                soldeDorColumns,
                                {
                                    withState(deliveryViewModel) {
                                        deliveryViewModel.trackAction("Action: Dishes See More")
                                        SoldeDorBottomSheet.show(requireActivity().supportFragmentManager)
                                    }
                                },
                                { tagName, position -> trackTagClick(tagName, position) },
                                { tagUUID -> deliveryViewModel.selectTag(tagUUID) },
                                { currentTag, position -> openTagRestaurants(currentTag.uuid, position) }
                            )
                        }
                    }
                    // All five dynamic slots share this branch. Each looks up the calviTix entry
                    // whose id equals the section id, skipping null entries, and adds nothing when
                    // none matches.
                    HomeSection.DYNAMIC_SECTION_1,
                    HomeSection.DYNAMIC_SECTION_2,
                    HomeSection.DYNAMIC_SECTION_3,
                    HomeSection.DYNAMIC_SECTION_4,
                    HomeSection.DYNAMIC_SECTION_5 -> {
                        val dynamicSection = state.calviTix.filterNotNull()
                            .firstOrNull { it.id == section.id }
                        if (dynamicSection != null) {
                            // Impressions go through trackRestaurantImpression, which drops
                            // repeated source and position pairs.
                            controller.dynamicRestaurantsSection(
                                requireContext(),
                                dynamicSection,
                                state.isSectionsRedesign,
                                state.isNewDesign,
                                { restaurantShortCode, screen ->
                                    openRestaurantPage(restaurantShortCode, source = screen)
                                },
                                { data, sectionTitle, sectionOrder, sectionName, userData, position, source ->
                                    trackRestaurantImpression(
                                        data,
                                        sectionTitle,
                                        sectionOrder,
                                        sectionName,
                                        userData,
                                        position,
                                        source
                                    )
                                },
                                { restaurantShortCode, menuItemUUID ->
                                    openRestaurantItem(restaurantShortCode, menuItemUUID)
                                }
                            )
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * When corporate data loads, hands it with the current delivery state to
     * DeliveryReferralStateHandler; failures are ignored here.
     */
    private fun subscribeToCorporateData() {
        corporateViewModel.onAsync(
            CorporateState::userCorporateData,
            UniqueOnly("onBoarding screens"),
            onFail = { },
            onSuccess = { status ->
                withState(deliveryViewModel, DeliveryReferralStateHandler(this, status))
            }
        )
    }

    /**
     * Shows the employer referral screen only for a non-null config with content;
     * showEmployerReferral then applies the shown flag and guest checks.
     */
    private fun subscribeToEmployerReferralScreenConfig() = deliveryViewModel.onAsync(
        DeliveryState::employerReferralConfig,
        uniqueOnly("employer referral screen"),
        onSuccess = { config ->
            if (config != null && config.hasContent()) {
                showEmployerReferral(config)
            }
        }
    )

    /**
     * Sends failures of feed, new feed, home sections and user data to handleError; only the user
     * data subscription uses uniqueOnly, and only its Job is returned.
     */
    private fun subscribeToAsyncErrors(): Job {
        val viewModel = deliveryViewModel
        viewModel.onAsync(DeliveryState::feed, onFail = ::handleError)
        viewModel.onAsync(DeliveryState::newFeed, onFail = ::handleError)
        viewModel.onAsync(DeliveryState::homeSections, onFail = ::handleError)
        return viewModel.onAsync(DeliveryState::userData, uniqueOnly(), onFail = ::handleError)
    }

    /**
     * Logs the horizontal offers scroll event with the user's properties on the first call only;
     * offersScrollTracked makes later calls do nothing.
     */
    override fun onUserDataChanged(mUserData: UserData) {
        if (!offersScrollTracked) {
            prinelioApplication.instance.prineLioAnalytics.registerCallback(
                "Scroll Horizontal Offers",
                AnalyticsParams().put("Language", localizationValue)
                    .put("Guest Flag", if (mUserData.isGuest) "Yes" else "No")
                    .put("First Order", toYesNo(mUserData.totalOrderCount == 0))
                    .put("Email", mUserData.email)
            )
            offersScrollTracked = true
        }
    }

    fun appBarLayout(): AppBarLayout = binding.appBar

    /**
     * Mavericks calls this on state changes. It saves the scroll state, requests a new model build
     * and then updates the header views from the same state.
     */
    override fun invalidate() {
        setupRestaurantsPager()
        recyclerView.requestModelBuild()
        withState(deliveryViewModel) { state ->
            if (state.userData is Success && state.notificationsEnabled is Success && state.filterEnabled is Success) {
                // Header visibility waits until user data, the notification setting and the filter
                // setting are all Success; the notification button also needs a signed-in user and
                // the new design.
                btnHeaderNotification.visibility =
                    if (!state.userData.invoke().isGuest && state.isNewDesign &&
                        state.notificationsEnabled.invoke()
                    ) View.VISIBLE else View.GONE
                // The referral icon shows for signed-in users when the remote flag is on and the
                // corporate data does not mark the user as corporate.
                binding.deliveryToAreaHeader.imgReferral.visibility =
                    if (!state.userData.invoke().isGuest &&
                        RemoteConfig.getBooleanConfig("android_referral_show_entry_points") &&
                        !isCorporateUser()
                    ) View.VISIBLE else View.GONE
                // The filter button always shows in the older design and follows filterEnabled in
                // the new one.
                btnHeaderFilter.visibility =
                    if (!state.isNewDesign || state.filterEnabled.invoke()) View.VISIBLE else View.GONE
            }
            // Header text priority: a selected address, formatted short in the new design and in
            // full otherwise; else zone and area when the area supports ordering; else the area
            // name alone.
            if (state.userData is Success && state.userAddresses is Success) {
                val user = state.userData.invoke()
                if (state.isNewDesign) {
                    btnHeaderArea.text = if (state.filters.userAddress != null) {
                        AddressFormatter.formatDeliveryShort(requireContext(), state.filters.userAddress)
                    } else if (user.area.orderingEnabled) {
                        getString(R.string.label_area_zone, user.zone.name, user.area.name)
                    } else {
                        user.area.name
                    }
                } else {
                    btnHeaderArea.text = if (state.filters.userAddress != null) {
                        AddressFormatter.formatForDelivery(requireContext(), state.filters.userAddress)
                    } else if (user.area.orderingEnabled) {
                        getString(R.string.label_area_zone, user.zone.name, user.area.name)
                    } else {
                        user.area.name
                    }
                }
            }
            // Applies the user's area and zone to the view model before prompting; this runs on
            // every invalidate while cityChanged stays true.
            if (state.userData is Success && state.cityChanged) {
                applyAreaAndZone(state.userData.invoke().area, state.userData.invoke().zone)
                promptCityChange(state.userData.invoke().city)
            }
            // The horizontal loader shows only while the feed is Loading; any other feed state
            // also stops the swipe refresh spinner.
            val isLoading = state.feed is Loading
            binding.horizontalLoader.progressBar.visibility =
                if (isLoading) View.VISIBLE else View.GONE
            if (!isLoading) {
                swipeRefreshHelper.setRefreshing(false)
            }
            // A non-null locationTooltip registers a one-shot layout listener that shows the
            // tooltip for the current design.
            state.locationTooltip?.let { showLocationTooltipOnLayout() }
        }
    }

    /**
     * Creates the controller on the first call only and returns that same instance afterwards.
     * Models are added in this order: the no-ordering notice, home sections, restaurant divider,
     * banner header or online ordering toggle, feed or tag restaurants, load-more row and empty
     * view.
     */
    override fun epoxyController(): BaseMvRxRecyclerFragment.MvRxEpoxyController {
        if (!::feedController.isInitialized) {
            val controller = simpleController(deliveryViewModel) { state ->
                if (state.userData is Success && !state.userData.invoke().area.orderingEnabled) {
                    // The notice is added when the user's area does not support ordering.
                    val model = NoOnlineOrderingModel()
                    model.id("no online ordering")
                    add(model)
                }
                buildHomeSections(this, state)
                // Counts the list of whichever feed is active; the count sizes the divider and,
                // when zero, keeps the banner header out.
                val size = (if (state.isNewFeed) state.newFeedRestaurants else state.restaurants).size
                addDivider("DeliveryRestaurantSection", state.isSectionsRedesign, size)
                // In the new design with a banner, the banner header takes the place of the online
                // ordering toggle; with zero restaurants neither is added.
                if (state.isNewDesign && state.banner != null) {
                    if (size > 0) {
                        val model = SectionHeaderModelV2()
                        model.setKey(state.banner.sectionName)
                        model.setHeader(state.banner)
                        add(model)
                    }
                } else if (state.onlineOrdering is Success && state.userData is Success) {
                    // The toggle needs both online ordering and user data loaded.
                    val model = OnlineOrderingModel2()
                    model.id("online ordering")
                    // Shows the loaded feed's count, or 0 when the feed has no data.
                    model.restaurantCount = state.feed()?.data?.count ?: 0
                    model.onlineOrderingChecked = state.filters.orderingEnabled
                    model.setOnToggle(DeliveryCheckedChangeHandler(this@DeliveryFragment, state))
                    model.groupVisible = state.userData.invoke().area.orderingEnabled
                    // The tooltip follows shouldShowAreaPrompt; the action advances the prompt
                    // state and then opens the location screen.
                    model.showTooltip = shouldShowAreaPrompt(state.userData.invoke().area)
                    model.setOnAction {
                        updateAppStartedState()
                        openBrokenMapPolygon()
                    }
                    add(model)
                }
                if (state.userData is Success && state.socialValidation is Success) {
                    // Set during the build, so clicks from this build report whether a dish tag
                    // filter is active.
                    sourceScreen =
                        if (state.filters.tag == "all_tag_uuid") "Delivery" else "Delivery: Dish discovery"
                    if (state.isNewFeed) {
                        buildTagSection(this, state)
                    } else {
                        buildFeedSection(this, state)
                    }
                }
                if (state.userData is Success) {
                    // The id joins the restaurant count, zone id, ordering flag and tag, e.g.
                    // "load more progress bar 20 7 true all_tag_uuid". When any part changes the
                    // id changes, Epoxy binds a new model, and the bind listener calls loadMore.
                    val model = LoadingMoreEmptyViewModel()
                    model.id(
                        "load more progress bar " + state.restaurants.size + " " +
                            state.userData.invoke().zone.id + " " +
                            state.filters.orderingEnabled + " " + state.filters.tag
                    )
                    model.setOnBindListener { _, _, _ -> deliveryViewModel.loadMore() }
                    add(model)
                }
                // The old feed counts as empty when its loaded count is 0 and no restaurants are
                // held; the new feed when both its response list and the accumulated list are
                // empty. A null data or list is not treated as empty.
                val feedEmpty = !state.isNewFeed && state.feed is Success &&
                    state.feed.invoke().data?.count == 0 && state.restaurants.isEmpty()
                val newFeedEmpty = state.isNewFeed && state.newFeed is Success &&
                    state.newFeed.invoke().data?.restaurants?.isEmpty() == true &&
                    state.newFeedRestaurants.isEmpty()
                if (feedEmpty || newFeedEmpty) {
                    val model = EmptyRestaurantsModel()
                    model.id("empty restaurants")
                    add(model)
                }
            }
            // Epoxy drops models with repeated ids instead of failing the build.
            controller.setFilterDuplicates(true)
            feedController = controller
        }
        return feedController
    }

    override fun openChangeLocation() {
        openBrokenMapPolygon()
    }

    override fun onChangeAreaClicked() {
        openBrokenMapPolygon()
    }

    /**
     * Handles the filter screen's result under request code 4; on RESULT_OK both the intent and
     * its options extra must be present, or the !! throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            val options = data!!.getParcelableExtra<SortFilterOptions>("SORT_FILTER_OPTIONS")
            deliveryViewModel.applySortFilter(options!!)
        }
    }

    /**
     * Throws RuntimeException when the host does not implement OnFragmentInteractionListener, so
     * listener is non-null after a successful attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is OnFragmentInteractionListener) {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
        listener = context
    }

    /**
     * These subscriptions exist before the view does; the grid size comes from the lazy arguments
     * through toSafeInt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeToFilters()
        subscribeToAsyncErrors()
        subscribeToFeed()
        subscribeToUserAddresses()
        subscribeToLogFeedCount()
        soldeDorRows = rowsArgLazy.toSafeInt()
        soldeDorColumns = columnsArg.toSafeInt()
    }

    /**
     * Reloads user and corporate data on every start; non-guests also subscribe to wallet updates.
     */
    override fun onStart() {
        super.onStart()
        deliveryViewModel.refreshUserData()
        corporateViewModel.loadUserCorporateData()
        if (!deliveryViewModel.isGuestUser()) {
            deliveryViewModel.walletUpdates().subscribe({ }, { })
        }
    }

    /**
     * Order matters here. localizationValue is set before the campaign status subscription, whose
     * handler reads it through trackUserAnalytics, and setupToolbarListeners assigns the header
     * views that invalidate and changeLocationTooltip use.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        localizationValue = if (LocaleHelper.isArabic(context)) "Ar" else "En"
        // Pull to refresh calls refresh on the view model.
        swipeRefreshHelper.wrapWithSwipeRefresh(recyclerView) { deliveryViewModel.refresh() }
        trackFirstSession()
        setupToolbarListeners()
        setupVisibilityTracker()
        addModelBuildCallback()
        subscribeToCorporateData()
        subscribeToLocationServingValueMealInfo()
        subscribeToEmployerReferralScreenConfig()
        subscribeToUserCampaignStatus()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDeliveryBinding =
        FragmentDeliveryBinding::inflate

    fun scrollableRecyclerView(): RecyclerView = binding.recyclerView

    /**
     * Host activities must implement this; onAttach enforces it.
     */
    interface OnFragmentInteractionListener {
        fun onDeliveryInteraction()
    }

    companion object {
        fun newInstance(): Fragment = DeliveryFragment()

        /**
         * Packs the tag and the two flags into DeepLinkArgs under the "mavericks:arg" key, where
         * Mavericks looks for a fragment's arguments when it creates the initial view model state.
         */
        fun newTagInstance(
            tagUUID: String?,
            orderingEnabled: Boolean,
            showOpenRestaurantsOnly: Boolean
        ): Fragment {
            val fragment = DeliveryFragment()
            val bundle = Bundle()
            bundle.putParcelable(
                "mavericks:arg",
                DeepLinkArgs(tagUUID, orderingEnabled, showOpenRestaurantsOnly)
            )
            fragment.arguments = bundle
            return fragment
        }
    }
}
