/*
 * Shows a bottom sheet that explains why a branch can't take an order now and lists up to five
 * similar restaurants. The Factory puts the branch status, list, index, expanded flag and case
 * into the Mavericks argument bundle, which seeds the view model state. On view creation the sheet
 * wires its buttons, attaches visibility tracking, turns the case into banner text, asks the view
 * model to load, and installs an Epoxy controller. After that, each state change runs invalidate,
 * which rebuilds the rows and refreshes the title, subtitle and view-all button.
 */
package com.prinelio.app.layers.presentation.features.restaurant.similarRestaurants

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.VisibilityState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.databinding.SheetSimilarRestaurantsBinding
import com.prinelio.app.layers.entities.delivery.BranchStatusResponse
import com.prinelio.app.layers.entities.delivery.SimilarRestaurantCase
import app.prompt.BaseBindingSheet
import com.prinelio.app.views.activities.RestaurantActivity
import items.SimilarRestaurantItemModel_
import logging.Logger
import model.SimilarRestaurantsData.SimilarRestaurant
import utils.convertFormat

class SimilarRestaurantsBottomSheet :
    BaseBindingSheet<SheetSimilarRestaurantsBinding>(),
    MavericksView {
    private val viewModel: SimilarRestaurantsViewModel by fragmentViewModel()
    /**
     * Filled only by observeState and then handed to setBannerText; the views themselves show the
     * view model's title and subtitle in invalidate.
     */
    private var title: String = ""
    private var subtitle: String = ""

    companion object Factory {
        fun create(
            branchStatus: BranchStatusResponse,
            similarRestaurantsStatus: SimilarRestaurantCase,
            similarRestaurants: List<SimilarRestaurant>,
            index: Int,
            isExpanded: Boolean,
            onViewSimilarRestaurantClick: () -> Unit
        ): SimilarRestaurantsBottomSheet {
            return SimilarRestaurantsBottomSheet().apply {
                // The callback is set on the instance rather than in the bundle, so it is absent
                // if the system recreates the sheet; this is why onViewAllClicked checks
                // isInitialized.
                this.onViewSimilarRestaurantClick = onViewSimilarRestaurantClick
                // Mavericks reads this key to build the initial state; cuisines come from the
                // branch status, not from the list.
                arguments =
                    Bundle().apply {
                        // Mavericks argument key
                        putParcelable(
                            "mavericks:arg",
                            SimilarRestaurantsArgs(
                                branchStatus.cuisines,
                                similarRestaurants,
                                index,
                                branchStatus,
                                isExpanded,
                                similarRestaurantsStatus
                            )
                        )
                    }
            }
        }
    }

    /**
     * Opens the tapped restaurant by slug, then dismisses the sheet, which also reaches
     * viewModel.onDismissed through onDismiss.
     */
    private fun openRestaurant(slug: String) {
        RestaurantActivity
            .startWithShortCode(requireContext(), slug, null, "Top suggested restaurants")
        dismiss()
    }

    /**
     * Without this tracker on rv, the rows' onVisibilityStateChanged callbacks never fire, so
     * onRestaurantVisible would not be reported.
     */
    private fun setupDecoration() {
        val decoration = EpoxyVisibilityTracker()
        decoration.attach(binding.rv)
    }

    /**
     * Reads the state once, synchronously, and maps the case to a pair of strings; it is not rerun
     * on later state changes. The two ordering-disabled cases share one title and subtitle. For a
     * null case it dismisses, and setBannerText still runs with whatever strings were already
     * held.
     */
    private fun observeState() =
        withState(viewModel) {
            when (it.similarRestaurantCase) {
                SimilarRestaurantCase.RESTAURANT_ONLINE_ORDERING_DISABLED,
                SimilarRestaurantCase.BRANCH_ONLINE_ORDERING_DISABLED -> {
                    title = getString(R.string.label_title_restaurant_not_online_ordering)

                    subtitle = getString(R.string.label_subTitle_branch_not_online_ordering)
                }

                SimilarRestaurantCase.BUSY -> {
                    title = getString(R.string.label_title_branch_busy)

                    subtitle = getString(R.string.label_subTitle_branch_busy)
                }

                SimilarRestaurantCase.NOT_WITHIN_DELIVERY_HOURS -> {
                    title = getString(R.string.label_title_branch_closed)
                    // Times are converted from HH:mm:ss to h:mm a before going into the subtitle,
                    // e.g. "18:30:00" becomes "6:30 PM".
                    val start = it.branchStatusResponse?.workingHours?.getStart()
                    val end = it.branchStatusResponse?.workingHours?.getEnd()

                    subtitle =
                        getString(
                            R.string.label_subTitle_closed,
                            start.convertFormat("HH:mm:ss", "h:mm a"),
                            end.convertFormat("HH:mm:ss", "h:mm a")
                        )
                }

                SimilarRestaurantCase.NOT_DELIVERS_TO_LOCATION -> {
                    title = getString(R.string.label_title_branch_not_deliver)
                    subtitle = getString(R.string.label_subTitle_branch_not_deliver)
                }

                null -> {
                    Logger.d("Restaurant Status cannot be null")
                    dismiss()
                }
            }
        }
            .also { viewModel.setBannerText(title, subtitle) }

    /**
     * Builds one row per restaurant for at most the first five, keyed by restaurant.id, showing at
     * most two cuisines each.
     */
    private fun initRecyclerView() {
        controller =
            object : AsyncEpoxyController() {
                override fun buildModels() {
                    // A row counts as seen only at FULL_IMPRESSION_VISIBLE, not when it is partly
                    // on screen.
                    withState(viewModel) { state ->
                        state.similarRestaurants.take(5).forEach { restaurant ->
                            add(
                                SimilarRestaurantItemModel_()
                                    .id(restaurant.id)
                                    .name(restaurant.name)
                                    .imageUrl(restaurant.imageUrl)
                                    .cuisines(restaurant.cuisines?.take(2))
                                    .onClick { openRestaurant(restaurant.slug) }
                                    .onVisibilityStateChanged { _, _, visibilityState ->
                                        if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) viewModel.onRestaurantVisible()
                                    }
                            )
                        }
                    }
                }
            }
        binding.rv.setController(controller)
    }

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> SheetSimilarRestaurantsBinding {
        return SheetSimilarRestaurantsBinding::inflate
    }

    private fun loadSimilarRestaurants() = viewModel.loadSimilarRestaurants()

    /**
     * Notifies the view model first, then the host callback, but only if the Factory set it.
     */
    private fun onViewAllClicked() {
        viewModel.onViewAllClicked()
        if (::onViewSimilarRestaurantClick.isInitialized) onViewSimilarRestaurantClick()
    }

    private lateinit var onViewSimilarRestaurantClick: () -> Unit

    private lateinit var controller: AsyncEpoxyController

    /**
     * Rebuilds rows from the latest state. The view-all button appears only when the count exceeds
     * the five-row cap, e.g. 7 shows it and 5 hides it. Title and subtitle change only on Success,
     * so Loading or Fail leave the previous text in place.
     */
    override fun invalidate() {
        binding.rv.requestModelBuild()
        withState(viewModel) {
            binding.viewAllButton.apply {
                text = it.buttonText
                visibility = if (it.similarRestaurantsCount > 5) View.VISIBLE else View.GONE
            }
            (it.subtitle as? Success)?.let { binding.subtitleView.setText(it()) }
            (it.title as? Success)?.let { binding.titleView.setText(it()) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    /**
     * Covers every way of dismissing the sheet, including the close button and a row tap, so the
     * view model hears about each one.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.onDismissed()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { dismiss() }
        binding.viewAllButton.setOnClickListener { onViewAllClicked() }

        setupDecoration()
        // Runs before the load, so the banner reflects the case passed in the arguments.
        observeState()
        loadSimilarRestaurants()
        initRecyclerView()
    }
}
