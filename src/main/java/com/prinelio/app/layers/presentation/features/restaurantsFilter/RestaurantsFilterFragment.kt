/*
 * Shows a paged restaurant list for a filter screen, driven by a Mavericks view model whose state
 * holds the pager, title, screen source and user area. One Epoxy paging controller is built lazily
 * from that state; setup wires swipe-to-refresh and a load-state listener to it before attaching
 * it to the recycler view. Each state change runs invalidate, which stops the spinner, submits the
 * pager only while no items are loaded, and sets the title. Row callbacks open the restaurant
 * activity and pass clicks and impressions to the view model for logging.
 */
package com.prinelio.app.layers.presentation.features.restaurantsFilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.fragments.BaseFragmentWithViewBinding
import app.presentation.SwipeRefreshHelper
import app.ui.binding.FragmentRestaurantsFilterBinding
import com.prinelio.app.R
import com.prinelio.app.views.activities.RestaurantActivity
import feed.FeedRestaurantResponseDomain
import kotlinx.coroutines.launch

class RestaurantsFilterFragment :
    BaseFragmentWithViewBinding<FragmentRestaurantsFilterBinding>(),
    MavericksView {

    companion object {
        fun newInstance(restaurantsFilterArgs: RestaurantsFilterArgs) = RestaurantsFilterFragment().apply {
            // Stored under the key Mavericks reads, so fragmentViewModel receives these args as
            // the view model's initial arguments.
            arguments = bundleOf("mavericks:arg" to restaurantsFilterArgs)
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRestaurantsFilterBinding = FragmentRestaurantsFilterBinding::inflate

    private val viewModel: RestaurantsFilterViewModel by fragmentViewModel()
    private val helper by lazy { SwipeRefreshHelper() }

    private val controller by lazy {

        // Built once, at first access, from the state current at that moment; later state changes
        // do not reach the constructor arguments.
        withState(viewModel) { state ->
            RestaurantFilterEpoxyController(
                state,
                requireContext().getString(R.string.restaurants),
                { uuid, name -> viewModel.logSwipePhoto(uuid, name) },
                { restaurant, position ->
                    openRestaurantFromFilter(restaurant.uuid.orEmpty(), restaurant.shortCode.orEmpty(), restaurant.name.orEmpty(), false, position)
                },
                { shortCode, dishUuid -> openRestaurantDetails(shortCode, dishUuid) },
                { eventType, restaurant, position ->
                    restaurant?.let { reportRestaurantImpression(eventType, it, position) }
                }
            )
        }
    }

    private fun openRestaurantDetails(shortCode: String, dishUuid: String) {
        withState(viewModel) { state ->

            RestaurantActivity.startForDish(
                requireContext(),
                shortCode,
                null,
                state.screenSource,
                dishUuid
            )
        }
    }

    private fun openRestaurantPage(shortCode: String, position: Int, screenSource: String, isSponsored: Boolean) {
        RestaurantActivity.startWithShortCode(
            requireContext(),
            shortCode,
            if (position >= 0) viewModel.getTracking(position, isSponsored) else null,
            screenSource
        )
    }

    private fun reportRestaurantImpression(
        eventType: Int,
        restaurant: FeedRestaurantResponseDomain.RestaurantDomain,
        position: Int
    ) {
        withState(viewModel) { state ->
            if (eventType == 4) {
                viewModel.onRestaurantVisible(restaurant, eventType, position, controller.snapshot().size)
            }
        }
    }

    private fun setupCloseButton() {
        binding.layoutHeader.imgBack.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        requireActivity().finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun observeLoadStates() {
        controller.addLoadStateListener { loadStates ->
            val isLoading = loadStates.refresh is LoadState.Loading ||
                loadStates.prepend is LoadState.Loading

            binding.layoutHeader.includeHorizontalLoader.root.isVisible = isLoading
        }
    }

    private fun openRestaurantFromFilter(
        uuid: String,
        shortCode: String,
        name: String,
        isSponsored: Boolean,
        position: Int
    ) {
        withState(viewModel) { state ->
            val screenSource = state.screenSource
                ?: RestaurantsFilterFragment::class.simpleName.toString()

            // The same resolved source goes to both the page launch and the click log, so the two
            // always agree.
            openRestaurantPage(shortCode, position, screenSource, isSponsored)

            val areaName = state.userData?.area?.name
            viewModel.logRestaurantClick(position, uuid, name, isSponsored, areaName, screenSource)
        }
    }

    private fun setupRecyclerView() {
        helper.wrapWithSwipeRefresh(binding.recyclerView) {
            // Swipe reloads the paging data from the start through the controller.
            controller.refresh()
        }

        observeLoadStates()

        binding.recyclerView.setController(controller)
        setupCloseButton()
    }

    override fun invalidate() = withState(viewModel) { state ->

        lifecycleScope.launch {
            helper.setRefreshing(false)
            // Submitting only while empty keeps later state changes from replacing pages already
            // loaded; a refresh goes through the controller instead.
            if (controller.snapshot().isEmpty()) {
                controller.submitData(state.restaurantsPager)
            }
        }

        // Runs outside the coroutine, so the title updates synchronously on every state change.
        binding.layoutHeader.tvTitle.text = state.screenTitle
    }
}
