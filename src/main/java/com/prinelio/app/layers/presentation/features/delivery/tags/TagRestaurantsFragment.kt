/*
 * Shows the restaurants that match one dish tag, with a row of tag chips that lets the user switch
 * tags, and records user actions to analytics. The tag comes from the fragment arguments and is
 * passed to the activity-scoped TagsViewModel. The fragment then asks that view model to load
 * results, builds the list through an async Epoxy controller that reads the view model state on
 * each build, and renders the chips once the tag list arrives. invalidate, called by MvRx on each
 * state change, refreshes the header and rebuilds the list. A load-more row at the end of the list
 * asks for the next page when it is bound.
 */
package com.prinelio.app.layers.presentation.features.delivery.tags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.changeLocation.ChangeLocationActivity
import com.prinelio.app.prinelioApplication
import com.prinelio.app.epoxy.SpacingModel
import com.prinelio.app.layers.presentation.features.delivery.DeliveryState
import com.prinelio.app.models.ItemTagRestaurantsResponse
import com.prinelio.app.views.activities.RestaurantActivity
import com.prinelio.datasource.local.model.Tag
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import com.google.android.material.chip.Chip
import g9.EmptyRestaurantsModel
import g9.LoadMoreProgressModel
import g9.RestaurantModel
import g9.RestaurantWithFeesModel
import k6.EventProperties
import k6.PropertyFormatter
import mb.LocationManager
import n6.FragmentTagRestaurantsBinding
import sv.Logger
import xb.FeatureToggles

class TagRestaurantsFragment : BaseMvRxFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if used outside the
     * view's lifetime.
     */
    private var _binding: FragmentTagRestaurantsBinding? = null
    private val binding get() = _binding!!
    /**
     * Created in initRecyclerView from onViewCreated; invalidate calls requestModelBuild on it.
     */
    private lateinit var simpleController: AsyncEpoxyController

    /**
     * Tag whose restaurants are shown; the chip listener replaces it when the user picks another
     * chip.
     */
    private lateinit var selectedTag: Tag

    /**
     * Shared with the host activity, so state such as loaded restaurants and the dish discovery
     * flag lives beyond this fragment's view.
     */
    private val viewModel: TagsViewModel by activityViewModel()
    /**
     * Reported as the source screen both to RestaurantActivity and in the click analytics event.
     */
    private val sourceScreen = "Dish Page"
    private var tagPosition: Int? = null
    private var isFromDeepLink: Boolean? = false
    private var orderingEnabled: Boolean? = false
    companion object {
        /**
         * Builds the argument bundle read in onCreateView. The deep-link flag is always false
         * here, and "extra ordering enabled" is not set, so onCreateView reads false for it on
         * instances made here.
         */
        fun newInstance(tag: Tag, position: Int? = null): TagRestaurantsFragment {
            val fragment = TagRestaurantsFragment()
            fragment.arguments = bundleOf(
                "extra tag" to tag,
                "extra tag position" to position,
                "extra from deep link" to false
            )
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing tag is a hard error, because every later step needs the tag's slug, id and
        // name.
        selectedTag = arguments?.getParcelable("extra tag")
            ?: throw IllegalArgumentException("tag object must have value from arguments")
        viewModel.setSelectedTag(selectedTag)

        tagPosition = arguments?.getInt("extra tag position")
        isFromDeepLink = arguments?.getBoolean("extra from deep link", false)
        Logger.debug("isFromDeepLink: " + isFromDeepLink)

        isFromDeepLink?.let {
            viewModel.setFromDeepLink(it)
        }

        // Ordering is passed to the view model only when the flag is true, so a false flag never
        // overwrites an enabled value already held there.
        orderingEnabled = arguments?.getBoolean("extra ordering enabled", false)
        orderingEnabled?.let {
            if (it)
                viewModel.setOrderingEnabled(it)
        }

        _binding = FragmentTagRestaurantsBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        // Clearing the flag means the next successful result after returning to this screen logs
        // dish discovery again.
        viewModel.setDishDiscoveryLogged(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            includeHeader.ivBack.setOnClickListener {
                requireActivity().onBackPressed()
            }
            includeHeader.tvTitle.setOnClickListener {
                // Tapping the location title opens the location picker.
                ChangeLocationActivity.open(this@TagRestaurantsFragment, true, true, true, true, 0)
            }
        }
        // Order matters here: loading starts first, then the controller is attached, then chip
        // rendering waits for the tag list.
        observeSelectedTag(selectedTag)
        initRecyclerView()
        subscribeTags()
    }

    /**
     * Runs on every view model state change. Each block checks that its Async values are Success
     * before reading them with invoke.
     */
    override fun invalidate() {
        withState(viewModel) { state ->

            binding.progressBar.progressBar.isVisible = state.isLoading

            if (state.userData is Success && state.deliveryLocation is Success) {
                val tvTitle = binding.includeHeader.tvTitle
                // A location in the search params wins. Otherwise an area with ordering enabled
                // shows a zone-and-area label, and any other area shows only its name.
                tvTitle.text = if (state.searchParams.location != null) {
                    LocationManager.getLocationTitle(requireContext(), state.searchParams.location)
                } else {
                    val deliveryState = state.userData()
                    if (deliveryState.area.isOrderingEnabled) {
                        getString(R.string.label_area_zone, deliveryState.zone.name, deliveryState.area.name)
                    } else {
                        deliveryState.area.name
                    }
                }
            }

            if (state.tagRestaurants is Success && state.userData is Success) {
                binding.includeHeader.deliveryLocationViews.visibility = View.VISIBLE
                binding.includeHeader.tvTag.text = selectedTag.name.trim()

                // The controller reads the latest state itself, so a request is all that is needed
                // to refresh the list.
                simpleController.requestModelBuild()

                // The flag makes the event fire once per result set. Setting it before logging
                // stops the next invalidate from logging the same results twice.
                if (!state.dishDiscoveryLogged) {
                    viewModel.setDishDiscoveryLogged(true)
                    logDishDiscovery(
                        state.userData(),
                        selectedTag.name,
                        tagPosition,
                        state.tagRestaurants()!!.getData()!!.getCount()
                    )
                }
            }
        }
    }

    /**
     * With uniqueOnly, observeTags runs for each distinct successful tag list rather than again
     * for the same value.
     */
    private fun subscribeTags() = viewModel.asyncSubscribe(
        TagsState::tags,
        uniqueOnly(),
        onSuccess = {
            observeTags()
        }
    )

    private fun initRecyclerView() {
        simpleController = object : AsyncEpoxyController() {
            override fun buildModels() {
                // Nothing is added unless user data, social validation and the tag results are all
                // Success. Until then the list stays empty.
                withState(viewModel) { state ->

                    if (state.userData is Success && state.socialValidation is Success && state.tagRestaurants is Success) {

                        Logger.debug("User data success")

                        val restaurants = state.tagRestaurants().getData()
                        // The empty message shows only when the latest page has zero results and
                        // no earlier page added restaurants. A later empty page therefore leaves
                        // the existing rows in place.
                        if (restaurants?.count == 0 && state.restaurants.isEmpty()) {
                            add(SpacingModel().apply {
                                id("spacing")
                                height(R.dimen.spacing_9x)
                            })

                            add(EmptyRestaurantsModel().apply {
                                id("empty restaurants")
                            })
                        }

                        // The remote toggle chooses the card type. Both helpers add one model per
                        // restaurant in state.restaurants, keyed by its uuid.
                        if (FeatureToggles.isEnabled("Show_Delivery_Fees")) {
                            addRestaurantModelsWithFees(
                                this,
                                state,
                                state.userData as Success<DeliveryState>
                            )
                        } else {
                            addRestaurantModels(
                                this,
                                state,
                                state.userData as Success<DeliveryState>
                            )
                        }

                        add(LoadMoreProgressModel().apply {
                            // The id changes with the list size, zone and paging values, so each
                            // page gets a new model and it binds again. For example, 20
                            // restaurants, zone 5, page 2 and page size 20 give the id "load more
                            // progress bar 20 5 2 20".
                            id(
                                "load more progress bar " +
                                        state.restaurants.size + " " +
                                        state.userData().zone.id + " " +
                                        state.searchParams.page + " " +
                                        state.searchParams.pageSize
                            )
                            // Binding happens when the row scrolls into view at the end of the
                            // list, so reaching the bottom requests the next page for the current
                            // tag, area and zone.
                            onBind { _, _, _ ->
                                viewModel.loadTagRestaurants(
                                    state,
                                    selectedTag.slug,
                                    state.userData().area.id,
                                    state.userData().zone.id
                                )
                            }
                        })
                    }
                }
            }
        }
        binding.erRestaurants.setController(simpleController)
    }

    private fun observeSelectedTag(tag: Tag) {
        withState(viewModel) { state ->
            if (state.userData is Success && !state.restaurantsRequested()!!) {
                viewModel.loadTagRestaurants(
                    state,
                    tag.slug,
                    state.userData().area.id,
                    state.userData().zone.id
                )
            }
        }
    }

    private fun observeTags() {
        withState(viewModel) { state ->
            if (state.tags is Success) {
                // The dish discovery flag is passed as the isMapEnabled argument of renderTags.
                renderTags(state.dishDiscoveryLogged, state.tags(), selectedTag)
            }
        }
    }

    private fun renderTags(
        isMapEnabled: Boolean,
        itemTags: List<ItemTagRestaurantsResponse>,
        selectedTag: Tag
    ) {
        if(isMapEnabled){
            // The first entry of the tag list is skipped in both branches, so it never gets a
            // chip.
            itemTags.subList(1, itemTags.size).map { it.getTag() }.forEach {
                addTagChip(it)
            }
        }else {
            // The selected tag goes first
            itemTags.subList(1, itemTags.size)
                .map { it.getTag() }
                .sortedWith { o1, o2 ->
                    val o1TO2 = o1.slug == selectedTag.slug
                    val o2TO1 = o2.slug == selectedTag.slug
                    return@sortedWith compareValues(o2TO1, o1TO2)
                }.forEach {
                    addTagChip(it)
                }
        }

        // Chip view ids are the tag ids as Int (see addTagChip), so this checks the chip for the
        // current tag.
        binding.chipGroup.check(selectedTag.id.toInt())
        binding.chipGroup.setOnCheckedChangeListener { _, optionId ->
            viewModel.onTagChanged()
            withState(viewModel) { state ->
                if (!state.isLoading) {
                    // The lookup searches the full list, including the first entry that has no
                    // chip. It matches the checked chip id against each tag id.
                    val tag = itemTags.firstOrNull { it.getTag().id.toInt() == optionId }!!.getTag()
                    this.selectedTag = tag
                } else {
                    // While a load is running the change is undone by re-checking the previous
                    // tag's chip, which fires this listener once more.
                    binding.chipGroup.check(this.selectedTag.id.toInt())
                }

                if (state.restaurants.isEmpty()) {
                    // A new load starts only when no restaurants are held in state.
                    // observeSelectedTag then applies its own requested check.
                    observeSelectedTag(this.selectedTag)
                }

            }
        }
    }

    private fun addTagChip(tag: Tag) {
        val chip = Chip(requireContext(), null)
        // The chip view id holds the tag id, which lets the group's check and its checked-change
        // id map back to a tag.
        chip.id = tag.id.toInt()
        chip.text = tag.name
        chip.isCheckedIconVisible = false
        chip.isCheckable = true
        chip.isClickable = true
        chip.chipBackgroundColor = AppCompatResources.getColorStateList(requireContext(), R.color.selector_chip_bg_color)
        chip.setTextColor(ContextCompat.getColor(requireContext(), R.color.selector_chip_text_color))
        chip.setChipEndPaddingResource(R.dimen.spacing_1x)
        chip.setChipStartPaddingResource(R.dimen.spacing_1x)
        binding.chipGroup.addView(chip)
    }

    /**
     * Each card's click, swipe and add-dish callbacks go back to this fragment for navigation and
     * analytics.
     */
    private fun addRestaurantModels(controller: EpoxyController, state: TagsState, it: Success<DeliveryState>) {
        state.restaurants.forEachIndexed { index: Int, restaurant: Restaurant ->
            RestaurantModel().apply {
                id(restaurant.getUuid())
                restaurant(restaurant)
                // Whether online ordering shows depends on the restaurant data together with the
                // user's current area.
                onlineOrdering(restaurant.getData().getOnlineOrdering(it().area))
                fleetEnable(restaurant.getData().getFleetEnabled())
                selectedZoneId(it().zone.id)
                validation(state.socialValidation())
                click {
                    this@TagRestaurantsFragment.openRestaurant(restaurant, index, it)
                }
                swipeListener { this@TagRestaurantsFragment.logRestaurantSwipe(it) }
                itemAddDishClickListener { model, item ->
                    this@TagRestaurantsFragment.openRestaurantWithItem(
                        model.getData().getShortCode(),
                        item.getUuid()
                    )
                }
                goToDishButton(FeatureToggles.isEnabled("go_to_dish_button"))
            }.also { controller.add(it) }
        }
    }

    /**
     * Same wiring as addRestaurantModels, using the card that also shows delivery fees.
     */
    private fun addRestaurantModelsWithFees(controller: EpoxyController, state: TagsState, it: Success<DeliveryState>) {
        state.restaurants.forEachIndexed { index: Int, restaurant: Restaurant ->
            RestaurantWithFeesModel().apply {
                id(restaurant.getUuid())
                restaurant(restaurant)
                onlineOrdering(restaurant.getData().getOnlineOrdering(it().area))
                fleetEnable(restaurant.getData().getFleetEnabled())
                selectedZoneId(it().zone.id)
                validation(state.socialValidation())
                click {
                    this@TagRestaurantsFragment.openRestaurant(restaurant, index, it)
                }
                swipeListener { this@TagRestaurantsFragment.logRestaurantSwipe(it) }
                itemAddDishClickListener { model, item ->
                    this@TagRestaurantsFragment.openRestaurantWithItem(
                        model.getData().getShortCode(),
                        item.getUuid()
                    )
                }
                goToDishButton(FeatureToggles.isEnabled("go_to_dish_button"))
            }.also {
                controller.add(it)
            }
        }
    }

    /**
     * Opens the restaurant and logs the click with its list index and recommended flag.
     */
    private fun openRestaurant(
        restaurant: Restaurant,
        index: Int,
        it: Success<DeliveryState>
    ) {
        openRestaurantAtPosition(
            restaurant.getData().getShortCode(),
            index,
            restaurant.getData().getRecommended()
        )
        logRestaurantClick(
            index,
            restaurant,
            it().area.name,
            restaurant.getData().getRecommended()
        )
    }

    private fun openRestaurantAtPosition(
        shortCode: String,
        position: Int,
        isRecommended: Boolean
    ) {
        // A negative position sends no list. Otherwise the view model builds the list passed to
        // RestaurantActivity from the position and the recommended flag. Calls from openRestaurant
        // always pass a non-negative index from forEachIndexed.
        RestaurantActivity.start(
            requireContext(),
            shortCode,
            if (position >= 0) viewModel.buildRestaurantList(position, isRecommended) else null,
            sourceScreen
        )
    }

    private fun openRestaurantWithItem(shortCode: String, selectedItemUuid: String) {
        // Opens the restaurant with a chosen item and passes null where openRestaurantAtPosition
        // passes the restaurant list.
        RestaurantActivity.startWithItem(requireContext(), shortCode, null, sourceScreen, selectedItemUuid)
    }

    private fun logRestaurantSwipe(restaurant: Restaurant) {
        // Sent for each photo swipe on a card, with only the restaurant's name and uuid.
        prinelioApplication.getAnalytics().track(
            "Action: Rest. Card: Swipe Photo",
            EventProperties()
                .put("Restaurant Name", restaurant.getData().getName())
                .put("Restaurant UUID", restaurant.getUuid())
        )
    }

    private fun logRestaurantClick(position: Int, restaurant: Restaurant, area: String, recommended: Boolean) {
        // The position is the card's index in state.restaurants, starting from zero.
        prinelioApplication.getAnalytics().track(
            "Action: Clicked on Restaurant",
            EventProperties()
                .put("Position", position)
                .put("Restaurant Name", restaurant.getData().getName())
                .put("Restaurant UUID", restaurant.getUuid())
                .put("Area", area)
                .put("SourceScreen", sourceScreen)
                .put("recommended", recommended)
        )
    }

    private fun logDishDiscovery(
        userData: DeliveryState,
        tagName: String,
        tagPosition: Int?,
        resultsCount: Int
    ) {
        // Called from invalidate once per result set, guarded by the view model's dish discovery
        // flag.
        prinelioApplication.getAnalytics().track(
            "Action: Dish Discovery",
            EventProperties().apply {
                put("Parent Screen", "Dish Page")
                put("Dish Tag", tagName)
                put("Area", userData.area.name)
                // The ordering flag goes through PropertyFormatter instead of being put as a raw
                // Boolean.
                put("Area Ordering Flag", PropertyFormatter.formatBoolean(userData.area.isOrderingEnabled))
                put("Results found", resultsCount)
                // Position is added only when one was given in the arguments.
                tagPosition?.let {
                    put("Position", it)
                }
            }
        )
    }

}
