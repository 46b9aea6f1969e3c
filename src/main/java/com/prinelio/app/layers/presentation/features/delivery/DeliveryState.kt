/*
 * Holds one immutable snapshot of the delivery home screen. It covers the V1 and V2 restaurant
 * feeds with their queries, the home sections, user, address and location data, and feature
 * switches kept as plain Booleans. A view model produces each new snapshot through copy(),
 * changing only the fields an event touches, and Mavericks compares snapshots to decide what to
 * redraw. Sections that arrive from separate loads get their own fields, such as the three
 * highlightedTags slots and the two ranked-restaurants fields, so each one can render or fail on
 * its own. Defaults come from RequestDefaults, and a second constructor lets deep-link arguments
 * seed the filters.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import app.home.sections2.HomeSection
import app.menu.domain.RestaurantFeed
import app.menu.domain.RestaurantFeedResponse2
import app.menu.domain.RestaurantResponse2
import com.prinelio.app.layers.entities.delivery.CalviTixConfig
import com.prinelio.app.layers.entities.delivery.SocialValidationResponse
import com.prinelio.app.layers.presentation.features.employerReferral.EmployerReferralConfig
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.lastorder.LastOrder
import com.prinelio.datasource.remote.model.others.HighlightedTag
import com.prinelio.presentation.delivery.feedv2.model.FeedQueryUi
import com.google.android.gms.maps.model.LatLng
import domain.DeliverySectionHeaderDomain
import feed.FeedRestaurantResponseDomain
import com.prinelio.app.layers.entities.delivery.RankedRestaurantsResponse
import com.prinelio.app.layers.entities.tinderDish.TinderDishesResponse
import com.prinelio.app.models.ItemTagRestaurantsResponse

/**
 * Screen state for the delivery feed. Each Async field starts as Uninitialized until its load is
 * started, so renderers can tell "not requested" apart from loading, failure or success. There are
 * two parallel restaurant feeds, V1 and V2, each with its own request object and accumulated list.
 * copy() shares the same calviTix and seenFeedRestaurants instances across states, so
 * mutating them in place affects every copy.
 */
data class DeliveryState(
    // restaurants related data
    val feed: Async<RestaurantResponse2<RestaurantFeedResponse2>> = Uninitialized,
    val restaurants: List<RestaurantFeed> = emptyList(),
    val filters: RestaurantRequest = RequestDefaults.defaultRestaurantRequest,
    val newFeed: Async<RestaurantResponse2<FeedRestaurantResponseDomain>> = Uninitialized,
    val newFeedRestaurants: List<FeedRestaurantResponseDomain.RestaurantDomain> = emptyList(),
    val restaurantRequestV2: FeedQueryUi = RequestDefaults.feedQuery,


    val userData: Async<UserData2> = Uninitialized,
    val soldeDor: Async<HomeSection.SoldeDorSection> = Uninitialized,


    val cityChanged: Boolean = false,
    val userFOPVisibility: Async<Boolean> = Uninitialized,
    val offers: Async<List<Offer>> = Uninitialized,
    val lastOrders: Async<Pair<List<LastOrder>, DeliverySectionHeaderDomain?>> = Uninitialized,
    val folders: Async<HomeSection.FoldersSection> = Uninitialized,
    val quickBrowse: Async<HomeSection.FoldersSectionV2> = Uninitialized,
    val referral: Async<HomeSection.ReferralSection> = Uninitialized,
    val checkoutCompany: Async<Unit> = Uninitialized,
    val newUserLocation: NewUserLocation? = null,
    val lastActiveOrder: Async<HomeSection.ActiveOrderSection> = Uninitialized,
    val highlightedTags1: Async<HighlightedTag> = Uninitialized,
    val highlightedTags2: Async<HighlightedTag> = Uninitialized,
    val highlightedTags3: Async<HighlightedTag> = Uninitialized,
    val fop: Async<HomeSection.FopSection> = Uninitialized,
    val announcements: Async<HomeSection.AnnouncementsSection> = Uninitialized,

    val socialValidation: Async<SocialValidationResponse> = Uninitialized,
    val userAddress: Async<UserAddress> = Uninitialized,
    val userAddresses: Async<List<UserAddress>> = Uninitialized,
    val feedRestaurantsVisibilityState: Async<Int> = Uninitialized,
    val homeSections: Async<Triple<CalviTixConfig, List<HomeSection>, List<DeliverySectionHeaderDomain>?>> = Uninitialized,
    val asyncDynamicSection: Async<HomeSection.DynamicSection2?> = Uninitialized,

    val calviTix: MutableList<HomeSection.DynamicSection2> = ArrayList(),

    val corporateSection: Async<HomeSection.DynamicSection2> = Uninitialized,
    val corporateWalletStatus: Async<CorporateWalletSectionData> = Uninitialized,
    val employerReferralConfig: Async<EmployerReferralConfig> = Uninitialized,

    val userLocation: Async<LatLng> = Uninitialized,
    val userCampaignStatus: Async<String?> = Uninitialized,
    val campaignId: String? = null,
    val companyRegistrationDeeplink: Boolean = false,
    val seenAnnouncementsPositions: List<Int> = emptyList(),
    val seenFeedRestaurants: MutableSet<String> = mutableSetOf(),
    val isSectionsRedesign: Boolean = false,
    val isNewDesign: Boolean = false,

    val filterEnabled: Async<Boolean> = Uninitialized,
    val notificationsEnabled: Async<Boolean> = Uninitialized,
    val banner: DeliverySectionHeaderDomain? = null,
    val isDiscoveryV2Enabled: Boolean = false,
    val isLimitedTrackingEnabled: Boolean = false,

    val isSponsoredFlagEnabled: Boolean = false,
    val isNewFeed: Boolean = false,
    val isCompact: Boolean = false,
    val onlineOrdering: Async<Boolean> = Uninitialized,
    // Set while the change-location tooltip waits to be shown over the header.
    val locationTooltip: Unit? = null,
    val itemTags: Async<List<String>> = Uninitialized,
    val itemTagRestaurants: Async<List<ItemTagRestaurantsResponse>?> = Uninitialized,
    val rankedRestaurants: Async<RankedRestaurantsResponse?> = Uninitialized,
    val rankedRestaurantsAsync: Async<RankedRestaurantsResponse?> = Uninitialized,
    val tinderDishes: Async<TinderDishesResponse?> = Uninitialized
) : MavericksState {
    // Builds the starting state from deep-link arguments, since Mavericks can create initial state
    // through a constructor that takes the screen's argument type. Every field except filters
    // keeps its default. The filters start from defaultRestaurantRequest, and only tag,
    // orderingEnabled and openNow are replaced. A null tagUUID falls back to the literal
    // "all_tag_uuid". For example, args with tagUUID null, orderingEnabled true and
    // showOpenRestaurantsOnly false give a request with tag "all_tag_uuid", ordering enabled and
    // openNow false. restaurantRequestV2 stays at RequestDefaults.feedQuery, so these arguments
    // reach only the V1 request.
    constructor(args: DeepLinkArgs) : this(filters = RequestDefaults.defaultRestaurantRequest.copy(
        tag = args.tagUUID ?: "all_tag_uuid",
        orderingEnabled = args.orderingEnabled,
        openNow = args.showOpenRestaurantsOnly
    ))
}
