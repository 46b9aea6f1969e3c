/*
 * Builds the scrolling header of a restaurant screen as Epoxy models from one RestaurantHeaderData
 * snapshot, and routes each model's clicks to the lambdas given at construction. In full mode
 * buildModels lays out the profile: toolbar, info header and chips, an optional offer banner, an
 * optional ineligibility notice, the delivery location, group-order rows, and carousels of related
 * restaurants and previous orders, separated by thin spacers. In menu-only mode it adds just a
 * compact toolbar. Nullable fields and flags in the data, together with remote config values,
 * decide which optional sections appear. After the models are added, it may ask the host to hide
 * its loading indicator.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model

import android.content.Context
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.prinelio.app.R
import com.prinelio.app.epoxy.CustomTextModel
import com.prinelio.app.epoxy.RelatedRestaurantModel2
import com.prinelio.app.epoxy.SpacingEpoxyModel
import com.prinelio.datasource.remote.model.lastorder.LastOrder
import com.prinelio.datasource.remote.model.restaurant.RestaurantData
import app.config.RemoteConfig

class RestaurantHeaderController(
    private val context: Context,
    private val sourceScreen: String,
    private val onRelatedRestaurantClicked: (String, String) -> Unit,
    private val onReorderClick: (String, Int, String) -> Unit,
    private val onShareOrderClicked: (LastOrder, String, String) -> Unit,
    private val onBackPressed: () -> Unit,
    private val onStartGroup: () -> Unit,
    private val onRestaurantShare: () -> Unit,
    private val onLocationClicked: () -> Unit,
    private val onCallClicked: () -> Unit,
    private val onFavClicked: () -> Unit,
    private val onRestaurantBranchesClicked: () -> Unit,
    private val onApplyPromoClicked: () -> Unit,
    private val onChangeLocationClicked: () -> Unit,
    private val hideLoadingIndicator: () -> Unit,
    private val onCvmIneligibleClicked: (String) -> Unit,
    private val onSupportClick: () -> Unit
) : TypedEpoxyController<RestaurantHeaderData>() {

    /**
     * The apply-offer button is disabled if remote config has a disabled-branch entry for the
     * restaurant's short code or for its current branch's short code, or if the
     * "Disable_Apply_Offer" flag is true. Any one of the three is enough.
     */
    private fun isApplyPromoDisabled(restaurantData: RestaurantData): Boolean {
        return RemoteConfig.getDisabledBranch(restaurantData.shortCode) != null ||
                RemoteConfig.getDisabledBranch(restaurantData.currentBranch.data.shortCode) != null ||
                RemoteConfig.getBooleanConfig("Disable_Apply_Offer")
    }

    /**
     * Epoxy runs this each time setData gets new data and matches models between builds by id.
     * Each id added here must therefore be unique and stable; related restaurants and last orders
     * carry their own UUID in it for that reason.
     */
    override fun buildModels(data: RestaurantHeaderData) {

        // In menu-only mode no profile section is built, only the compact toolbar in the else
        // branch.
        if (!data.viewRestaurantMenuOnly) {
            // In full mode, a null restaurant or null restaurant data means no models are added at
            // all.
            data.restaurant?.data?.also { restaurantData ->

                MenuExpandedToolbarModel().apply {
                    setIdentifier("menuHeader")
                    setUserName(restaurantData.coverPhoto)
                    setOnBackClickListener { onBackPressed() }
                    setOnOrderClickListener { onRestaurantShare() }
                    setOnHelpClickListener { this@RestaurantHeaderController.onLocationClicked() }
                    setOnTrackClickListener { this@RestaurantHeaderController.onCallClicked() }
                }.addTo(this@RestaurantHeaderController)

                RestaurantInfoHeaderModel().apply {
                    id("restaurantInfoHeader")
                    restaurantData(restaurantData)
                    setInGapHours(restaurantData.onlineOrdering && restaurantData.currentBranch.data.orderingEnabled)
                    favorite(data.isFavorite)
                    setOnInfoClick { onFavClicked() }
                    setOnHelpClick { onRestaurantBranchesClicked() }
                    setOnlineOrdering(data.isBranchOpenNowConsideringGapHours)
                    setBranchOpenNow(data.isInGapHours)
                }.addTo(this@RestaurantHeaderController)

                RestaurantInfoChipModel().apply {
                    id("restaurantInfoChip")
                    restaurantData(restaurantData)
                }.addTo(this@RestaurantHeaderController)

                // The divider spacers share one height and color and differ only by id, which
                // keeps them distinct as Epoxy models.
                SpacingEpoxyModel().apply {
                    id("spacingRestaurantInfoChip")
                    heightRes(R.dimen.small_border_height)
                    colorRes(R.color.border)
                }.addTo(this@RestaurantHeaderController)

                //Offers
                restaurantData.currentBranch.data.offer?.also { offer ->
                    if (RemoteConfig.getBooleanConfig("search_hide_promo") &&
                        (sourceScreen == "Search: Results screen" || sourceScreen == "Search: Autocomplete"
                                ) ) {
                        // offer banner is hidden when the restaurant is opened from search
                    } else {
                        // Reached when the branch has an offer and either the search_hide_promo
                        // flag is off or the source screen is not one of the two search screens.
                        // For example, with the flag on and sourceScreen "Search: Autocomplete",
                        // no banner is added; with the flag off, the banner shows from any source.
                        ApplyPromoModel().apply {
                            id("applyPromo")
                            restaurantOffer(offer)
                            // The disabled state is read from remote config again on every build,
                            // so a config change takes effect at the next build.
                            setApplyPromoDisabled(isApplyPromoDisabled(restaurantData))
                            promoApplied(data.isPromoApplied)
                            setOnApplyClickListener({ onApplyPromoClicked.invoke() })
                        }.addTo(this@RestaurantHeaderController)
                    }
                }

                // The notice appears only when a response exists and reports that the restaurant
                // is not a CVM restaurant. Tapping it passes the response's promoName back to the
                // host.
                data.cvmIneligibleResponse?.also { response ->
                    if (!response.isCVMRestaurant) {
                        CvmIneligibleModel2().apply {
                            id("cvm_ineligible")
                            query(response.promoName)
                            onQueryChanged {
                                onCvmIneligibleClicked.invoke(response.promoName)
                            }
                        }.addTo(this@RestaurantHeaderController)
                    }
                }

                DeliverToModel().apply {
                    id("deliverTo")
                    setDeliveryToUser(restaurantData.currentBranch.data.deliveryDetails.deliverToUser)
                    // userArea and userZone are dereferenced with !!, so full-mode data that has
                    // restaurant data must also carry both, or the build throws a
                    // NullPointerException.
                    userArea(data.userArea!!.name)
                    userZone(data.userZone!!.name)
                    setOnActionClick { onChangeLocationClicked() }
                }.addTo(this@RestaurantHeaderController)

                SpacingEpoxyModel().apply {
                    id("spacingDeliverTo")
                    heightRes(R.dimen.small_border_height)
                    colorRes(R.color.border)
                }.addTo(this@RestaurantHeaderController)

                // The start-group row and its spacer need permission to create a group order and
                // no existing invitation. An invited user gets the invitation row below instead,
                // so at most one of the two rows shows, and neither shows if the user can't create
                // a group and isn't invited.
                if (data.canCreateGroupOrder && !data.isInvitedToGroup) {
                    StartGroupOrderModel_().apply {
                        id("startGroupOrder")
                        showShareGroup(data.showShareGroup)
                        onShareClickListener { this@RestaurantHeaderController.onStartGroup() }
                    }.addTo(this@RestaurantHeaderController)

                    SpacingEpoxyModel().apply {
                        id("spacingStartGroupOrder")
                        heightRes(R.dimen.small_border_height)
                        colorRes(R.color.border)
                    }.addTo(this@RestaurantHeaderController)
                }

                if (data.isInvitedToGroup) {
                    InvitedToGroupOrderModel().apply {
                        id("invitedToGroupOrder")
                        // The invitation row uses the same onStartGroup callback as the
                        // start-group row.
                        setOnInviteClick { onStartGroup() }
                    }.addTo(this@RestaurantHeaderController)
                }

                // All three nesting levels must be non-null for this section. An empty list still
                // adds the title, an empty carousel and the spacer.
                data.relatedRestaurant?.data?.data?.also { relatedRestaurants ->

                    //RELATED TO TITLE
                    CustomTextModel().apply {
                        title("title: ${context.getString(R.string.related_restaurant_title)}")
                        text(context.getString(R.string.related_restaurant_title))
                        textFontFamily(R.font.semi_bold)
                        textSizeInSP(18f)
                        paddingHorizontalRes(R.dimen.spacing_1_5x)
                    }.addTo(this@RestaurantHeaderController)

                    //RELATED TO CAROUSEL
                    CarouselModel_().apply {
                        id("related restaurants")

                        // items specifications
                        val items = arrayListOf<EpoxyModel<*>>()
                        // map is used only to fill items. Each card's tap reports that
                        // restaurant's short code with the "Similar Restaurants" source label.
                        relatedRestaurants.map { relatedRestaurant ->
                            items.add(
                                RelatedRestaurantModel2()
                                    .id("related restaurants ${relatedRestaurant.uuid}")
                                    .setRestaurant(relatedRestaurant)
                                    .setAddClickListener {
                                        this@RestaurantHeaderController.onRelatedRestaurantClicked.invoke(
                                            relatedRestaurant.data.shortCode,
                                            "Similar Restaurants"
                                        )
                                    })
                        }

                        // The carousel receives its child models only after all of them are built;
                        // the parent controller sees only the single carousel model.
                        models(items)

                    }.addTo(this@RestaurantHeaderController)

                    SpacingEpoxyModel().apply {
                        id("relatedTo")
                        heightRes(R.dimen.small_border_height)
                        colorRes(R.color.border)
                    }.addTo(this@RestaurantHeaderController)
                }

                //Previous Order
                data.lastOrders?.also { lastOrders ->

                    //PREVIOUS ORDERS LABEL
                    PreviousOrdersLabelModel().apply {
                        id("reorderHeader")
                    }.addTo(this@RestaurantHeaderController)

                    //LAST ORDERS CAROUSEL
                    CarouselModel_().apply {
                        id("lastOrderCarousel")

                        // items specifications
                        val items = arrayListOf<EpoxyModel<*>>()
                        // mapIndexed supplies each order's position in lastOrders, which is sent
                        // on tap with the order UUID and the "Restaurant Profile" label. Tapping
                        // the second card, for example, sends index 1.
                        lastOrders.mapIndexed { index, lastOrder ->
                            items.add(
                                LastOrderRestaurantModel_()
                                    .setIdentifier(lastOrder.orderUUID)
                                    .orderShortCode(lastOrder.orderShortCode)
                                    .items(lastOrder.orderItems)
                                    .onOrderClickListener {
                                        this@RestaurantHeaderController.onReorderClick.invoke(
                                            lastOrder.orderUUID,
                                            index,
                                            "Restaurant Profile"
                                        )
                                    }
                                    .onReorderClickListener {
                                        // This lambda captures the data from this build, and
                                        // userInfo?.name!! is evaluated only on tap. A null
                                        // userInfo or name therefore throws when the card is
                                        // tapped, not while the models are built.
                                        this@RestaurantHeaderController.onShareOrderClicked.invoke(
                                            lastOrder,
                                            data.userInfo?.name!!,
                                            "Restaurant Profile"
                                        )
                                    }
                            )
                        }

                        models(items)
                    }.addTo(this@RestaurantHeaderController)

                    SpacingEpoxyModel().apply {
                        id("orderAgainTo")
                        heightRes(R.dimen.small_border_height)
                        colorRes(R.color.border)
                    }.addTo(this@RestaurantHeaderController)

                }


            }
        }else{
            // The menu-only toolbar sends navigation to onBackPressed and its menu button to
            // onSupportClick.
            MenuOnlyToolbarModel().apply {
                id("menuOnlyToolbar")
                setOnNavigationClickListener { onBackPressed() }
                setOnMenuClick { onSupportClick() }
            }.addTo(this@RestaurantHeaderController)
        }

        // Runs after either branch, so the loading indicator is hidden on any build where the flag
        // is set, even when full mode added nothing because restaurant data was null.
        if (data.shouldHideLoading){
            hideLoadingIndicator()
        }
    }
}
