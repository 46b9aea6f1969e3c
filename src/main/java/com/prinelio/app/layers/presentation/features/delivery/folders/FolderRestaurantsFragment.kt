/*
 * Shows the restaurants of one folder in an Epoxy list backed by a Mavericks view model, under a
 * header with the user's delivery location. The folder arrives as a parcelable argument put there
 * by newInstance, and its title and queries drive the toolbar title, the source-screen label and
 * every fetch. Once user data is a Success, observeState requests the first page. invalidate then
 * updates the progress bar and area button and asks the controller to rebuild, and the
 * controller's trailing load-more model requests each further page as it binds. Card clicks open
 * RestaurantActivity and send analytics events.
 */
package com.prinelio.app.layers.presentation.features.delivery.folders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.epoxy.models.DeliveryRestaurantModel
import app.epoxy.models.EmptyRestaurantsModel
import app.epoxy.models.LoadingMoreEmptyViewModel
import app.config.RemoteConfig
import app.analytics.AnalyticsParams
import app.util2.AddressFormatter
import logging.Logger
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.changeLocation.ChangeLocationActivity
import app.ui.binding.FolderRestaurantsFragmentBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.epoxy.SpacingEpoxyModel
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.app.views.activities.RestaurantActivity
import com.prinelio.datasource.remote.model.others.FolderResponse
import com.prinelio.datasource.remote.model.others.FolderResponse.Companion.toQueryMap
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.prinelio.datasource.remote.model.restaurant.Restaurant

class FolderRestaurantsFragment : FolderRestaurantsFragmentBase<FolderRestaurantsFragmentBinding>(), MavericksView {


    /**
     * The folder title with " QL" appended, for example "Pizza" becomes "Pizza QL". It is passed
     * to RestaurantActivity as the source label and sent as SourceScreen in click analytics.
     */
    private val areaName: String by lazy {
        folderResponse.title + " QL"
    }
    private val folderResponse : FolderResponse by lazy {
        // Reads the argument stored by newInstance under the same key. A fragment created without
        // that argument throws a NullPointerException on first access, through the `!!`.
        requireArguments().getParcelable<FolderResponse>("extra_folder_item")!!
    }

    private val folderViewModel: FolderViewModel by fragmentViewModel()

    /**
     * Assigned in initRV, which onViewCreated calls. invalidate uses it only once restaurants and
     * user data have both succeeded.
     */
    private lateinit var simpleController: AsyncEpoxyController

    override val bindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FolderRestaurantsFragmentBinding
        get() = FolderRestaurantsFragmentBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val deliveryHeaderBinding = binding.includeHeaderDeliveryAll
        deliveryHeaderBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        deliveryHeaderBinding.btnArea.setOnClickListener {
            ChangeLocationActivity.startFromFragment(
                this,
                true,
                true,
                true,
                true,
                0
            )
        }

        // Registers the user-data observer before the list controller is created and attached.
        observeState()
        initRV()
    }

    // Loads the first page and shows the folder title once the user data is available.
    private fun observeState() {
        // The state is read when the view is created and again when the user data changes, so user
        // data that loads after the view still brings the first page (requested once).
        folderViewModel.onEach(FolderState::userData) { withState(folderViewModel) { state ->
            if (state.userData is Success) {
                val userData = state.userData()
                if (state.restaurantsAsync is Uninitialized) folderViewModel.fetchRestaurants(
                    state,
                    userData.area.uuid,
                    userData.zone.uuid,
                    folderResponse.queries.toQueryMap()
                )
                // Set on every user-data Success, not only the first one, so the title is restored
                // when the view is recreated.
                binding.includeHeaderDeliveryAll.tvToolbarTitle.text = folderResponse.title
            }
        } }
    }


    //region RecyclerView

    private fun initRV() {
        simpleController = RestaurantsController()
        binding.rvFolder.setController(simpleController)
    }

    private fun openRestaurant(shortcode: String, dishUuid: String) {

        // Opens the restaurant focused on one dish, passing null instead of a tracking object.
        RestaurantActivity.startForDish(requireContext(), shortcode, null, areaName, dishUuid)
    }
    private fun openRestaurantAt(
        shortCode: String,
        position: Int,
        recommended: Boolean
    ) {
        // A negative position sends no tracking. Otherwise the view model builds tracking from the
        // card's position and recommended flag.
        RestaurantActivity.startWithShortCode(
            requireContext(),
            shortCode,
            if (position >= 0) folderViewModel.getTracking(position, recommended) else null,
            areaName
        )
    }

    /**
     * Opens the restaurant first and then records the click, using the area name from the loaded
     * user data.
     */
    private fun onRestaurantClicked(restaurant: Restaurant, position: Int, userData: Success<UserData2>) {

        openRestaurantAt(restaurant.data.shortCode, position, restaurant.data.recommended)
        trackRestaurantClick(
            position,
            restaurant,
            userData().area.name,
            restaurant.data.recommended
        )
    }
    private fun addRestaurantModels(
        controller: EpoxyController,
        state: FolderState,
        userData: Success<UserData2>
    ) {
        // The index is the card's position in the accumulated list, and it is what click tracking
        // reports.
        state.restaurants.forEachIndexed { index, restaurant ->
            controller.add(DeliveryRestaurantModel().apply {
                // The restaurant uuid is the stable id that lets Epoxy match this card across
                // rebuilds as pages are appended.
                id(restaurant.uuid)
                setRestaurant(restaurant)
                setDishButtonFlag(restaurant.data.getOnlineOrdering(userData().area))
                setFleetEnabled(restaurant.data.fleetEnabled)
                setUserZoneUUID(userData().zone.uuid)
                setSocialValidation(state.socialValidation.invoke())
                // This callback runs the full restaurant click: it opens the restaurant and
                // records the click with this card's index.
                setOnRetry {
                    onRestaurantClicked(restaurant, index, userData)
                }
                // A photo swipe only sends an analytics event and does not navigate.
                setOnRestaurantClick { restaurant ->
                    trackSwipePhoto(restaurant)
                }
                setOnItemClick { restaurant, item ->
                    openRestaurant(restaurant.data.shortCode, item.uuid)
                }
                // The remote-config flag is read again on every model build, so a changed value
                // applies at the next rebuild.
                setOnlineOrdering(RemoteConfig.getBooleanConfig("go_to_dish_button"))
            })
        }
    }

    private inner class RestaurantsController : AsyncEpoxyController() {

        /**
         * Adds nothing until user data, social validation and the restaurant request have all
         * succeeded, so the list stays empty while any of them is loading or has failed.
         */
        override fun buildModels() {
            withState(folderViewModel) { state ->
                if (state.userData is Success && state.socialValidation is Success && state.restaurantsAsync is Success) {
                    Logger.log("User data success")

                    val restaurantResponse: RestaurantResponse<RestaurantSearchResponse> =
                        state.restaurantsAsync.invoke()
                    // The empty state needs both a server count of 0 and no accumulated
                    // restaurants. A later page reporting 0 after earlier pages loaded still
                    // leaves the loaded cards shown.
                    if (restaurantResponse.data?.count == 0 && state.restaurants.isEmpty()) {
                        add(SpacingEpoxyModel().apply {
                            id("spacing")
                            heightRes(R.dimen.spacing_9x)
                        })
                        add(EmptyRestaurantsModel().apply {
                            id("empty restaurants")
                        })
                    }
                    val userData = state.userData

                    addRestaurantModels(this, state, userData)

                    add(LoadingMoreEmptyViewModel().apply {
                        // The id changes whenever the list size, zone, page or page size changes.
                        // Epoxy then treats it as a new model and binds it again, which fires the
                        // next fetch. For example, 20 restaurants on page 2 with size 20 give
                        // "load more progress bar 20 <zone> 2 20".
                        id(
                            "load more progress bar " + state.restaurants.size + " " +
                                    userData().zone.uuid + " " +
                                    state.restaurantRequest.page + " " + state.restaurantRequest.pageSize
                        )
                        // Fetches with the state captured when the models were built. The paging
                        // values in that state are what the view model receives.
                        setOnBindListener { _, _, _ ->
                            folderViewModel.fetchRestaurants(
                                state,
                                userData().area.uuid,
                                userData().zone.uuid,
                                folderResponse.queries.toQueryMap()
                            )
                        }
                    })
                }
            }
        }
    }

    //endregion

    //region MavericksView
    override fun invalidate() {
        // Called by Mavericks on state changes and redraws the loading indicator, the area label
        // and the list.
        withState(folderViewModel) { state ->
            binding.progressBar.progressBar.visibility =
                if (state.isLoading) View.VISIBLE else View.GONE
            if (state.userData is Success && state.userAddress is Success) {
                val deliveryHeaderBinding = binding.includeHeaderDeliveryAll
                // An explicit address on the request wins. Otherwise the label combines zone and
                // area when ordering is enabled in that area, and falls back to the area name
                // alone when it is not.
                deliveryHeaderBinding.btnArea.text = if (state.restaurantRequest.userAddress != null) {
                    AddressFormatter.formatForDelivery(
                        requireContext(),
                        state.restaurantRequest.userAddress
                    )
                } else {
                    val userData = state.userData()
                    if (userData.area.orderingEnabled)
                        getString(
                            R.string.label_area_zone,
                            userData.zone.name,
                            userData.area.name
                        )
                    else {
                        userData.area.name
                    }
                }
            }

            // A rebuild is requested only when restaurants and user data have both succeeded.
            // buildModels also waits for social validation, so a rebuild requested before that
            // adds nothing.
            if (state.restaurantsAsync is Success && state.userData is Success) {
                binding.includeHeaderDeliveryAll.deliveryLocationViews.visibility = View.VISIBLE
                simpleController.requestModelBuild()
            }
        }
    }
    //endregion


    private fun trackRestaurantClick(
        position: Int,
        restaurant: Restaurant,
        area: String,
        recommended: Boolean
    ) {
        // Sends the click event with the card position, the restaurant identity, the user's area,
        // the source label and the recommended flag.
        prinelioApplication.getApplicationInstance().prineLioAnalytics.registerCallback(
            "Action: Clicked on Restaurant",
            AnalyticsParams().add("Position", position)
                .add("Restaurant Name", restaurant.data.name)
                .add("Restaurant UUID", restaurant.uuid)
                .add("Area", area)
                .add("SourceScreen", areaName)
                .add("recommended", recommended)
        )
    }

    private fun trackSwipePhoto(restaurant: Restaurant) {
        prinelioApplication.getApplicationInstance().prineLioAnalytics.registerCallback(
            "Action: Rest. Card: Swipe Photo",
            AnalyticsParams().add("Restaurant Name", restaurant.data.name)
                .add("Restaurant UUID", restaurant.uuid)
        )
    }


    companion object Factory {

        /**
         * Stores the folder under the key that folderResponse reads, so the fragment must be
         * created through this method.
         */
        fun newInstance(folderResponse: FolderResponse): FolderRestaurantsFragment {
            return FolderRestaurantsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("extra_folder_item", folderResponse)
                }
            }
        }

    }

}
