/*
 * Shows the tag list as Epoxy models driven by the activity-scoped TagsViewModel, and opens a
 * tag's restaurant screen when one is tapped. onViewCreated pushes the ordering and deep-link
 * flags to the view model and builds the controller. Mavericks then calls invalidate on each state
 * change. invalidate updates the header and progress bar and, once tags and user data both
 * succeed, rebuilds the models and sends the page analytics event. Tapping a card marks the
 * opening in the view model and replaces the activity's container with TagRestaurantsFragmentV2 on
 * the back stack.
 */
package com.prinelio.app.layers.presentation.features.delivery.tags.v1

import app.analytics.AnalyticsParams
import app.analytics.DisplayLabels
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.changeLocation.ChangeLocationActivity
import app.ui.binding.FragmentTagsBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.epoxy.SpacingEpoxyModel
import com.prinelio.app.layers.presentation.features.delivery.UserData
import com.prinelio.datasource.local.model.Tag
import app.epoxy.models.EmptyRestaurantsModel
import app.util2.AddressFormatter
import app.epoxy.items.TagV2Model
import app.prefs.LocaleHelper
import com.prinelio.app.layers.presentation.features.delivery.tags.v2.TagRestaurantsFragmentV2

class TagsFragment : TagsFragmentBase<FragmentTagsBinding>(), MavericksView {

    companion object Factory {
        fun create(): TagsFragment = TagsFragment()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTagsBinding
        get() = FragmentTagsBinding::inflate

    /**
     * Scoped to the activity, so this state is shared with any other fragment of the same activity
     * that uses activityViewModel.
     */
    private val tagsViewModel: TagsViewModel by activityViewModel()
    /**
     * Lazy because arguments can only be read once the fragment is in use. requireArguments throws
     * if none were set, and a missing key gives false.
     */
    private val orderingEnabled: Boolean by lazy {
        requireArguments().getBoolean("extra ordering enabled")
    }

    private lateinit var simpleController: AsyncEpoxyController

    // Makes sure the page analytics event is sent only once.
    private var orderTracked: Boolean = false

    private fun setupController() {
        simpleController = object : AsyncEpoxyController() {
            override fun buildModels() {
                // Builds no models until both tags and user data are Success, so nothing is listed
                // while either is loading or has failed.
                withState(tagsViewModel) { state ->
                    if (state.tags !is Success || state.userData !is Success) {
                        return@withState
                    }
                    // The subList below starts at minOf(1, tagSize), so an empty list gives
                    // subList(0, 0) instead of an out-of-range start. With 3 entries, entries 1
                    // and 2 become cards.
                    val tagSize = state.tags()?.size ?: return@withState
                    // Because the first entry is skipped, fewer than two entries means no cards,
                    // so a spacer and the empty-restaurants model are shown instead.
                    if (tagSize < 2) {
                        add(SpacingEpoxyModel().id("spacing")
                            .heightRes(R.dimen.spacing_9x))
                        add(EmptyRestaurantsModel().id("empty restaurants"))
                    }
                    // The first entry is not shown as a tag card.
                    state.tags()?.subList(minOf(1, tagSize), tagSize)?.map { it.tag }?.forEachIndexed { index, tag ->
                        add(
                            TagV2Model().setId(tag.uuid).setTagUuid(tag.uuid).setImageUrl(tag.photo)
                                .setTagName(tag.displayName).setOnTagSelected { _ ->
                                    tagsViewModel.setTagRestaurantScreenOpeningTriggered(true)
                                    // The index is the card's position among the shown cards, not
                                    // in the full tag list. For example, the second tag overall
                                    // gets index 0.
                                    showTagRestaurants(tag, index)
                                }
                        )
                    }
                }
            }
        }
        // invalidate calls requestModelBuild on this lateinit field, so setupController must run
        // before the first state render.
        binding.rvTags.setController(simpleController)
    }

    /**
     * First Order is Yes only when the user's total order count is zero. The language value
     * follows the current locale.
     */
    private fun sendGuestAnalytics(userData: UserData) {
        prinelioApplication.applicationInstance.prineLioAnalytics.trackEvent(
            "All Dishes Page", AnalyticsParams()
                .put("Language", if (LocaleHelper.isArabic(context)) "Ar" else "En")
                .put("Guest Flag", if (userData.isGuest) "Yes" else "No")
                .put(
                    "First Order",
                    DisplayLabels.yesNoLabel(userData.totalOrderCount == 0)
                ).put("Email", userData.email)
        )
    }

    /**
     * Uses the activity's fragment manager because the container belongs to the activity. replace
     * removes the list view, and the back stack entry restores it on back. The deep-link flag is
     * always false on this path.
     */
    private fun showTagRestaurants(tag: Tag, index: Int) {
        val tagRestaurantsFragment = TagRestaurantsFragmentV2.newInstance(tag.uuid, index, orderingEnabled, false)
        requireActivity().supportFragmentManager.beginTransaction().apply {
            replace(R.id.layout_container, tagRestaurantsFragment)
            addToBackStack(null)
        }.commit()
    }

    /**
     * The area button prefers the address in the restaurant request. Without one, it shows zone
     * and area when the area allows ordering, or the area name alone otherwise. It updates only
     * once user data and the user address have both loaded.
     */
    override fun invalidate() = withState(tagsViewModel) { state ->
        if (state.userData is Success && state.userAddress is Success) {
            binding.includeHeaderDeliveryAll.btnArea.text =
                if (state.restaurantRequest.userAddress != null) {
                    AddressFormatter.formatForDelivery(requireContext(), state.restaurantRequest.userAddress)

                } else {
                    state.userData().let { userData ->
                        if (userData.area.orderingEnabled) {
                            getString(
                                R.string.label_area_zone,
                                userData.zone.name,
                                userData.area.name
                            )
                        } else {
                            userData.area.name
                        }
                    }
                }
        }
        binding.progressBar.progressBar.visibility = if (state.isTagsLoading) View.VISIBLE else View.GONE
        if (state.tags is Success && state.userData is Success) {
            binding.includeHeaderDeliveryAll.tvToolbarTitle.text = getString(R.string.title_discover)
            binding.includeHeaderDeliveryAll.deliveryLocationViews.visibility = View.VISIBLE
            simpleController.requestModelBuild()
            // orderTracked lives on the fragment instance, so the event fires once per instance
            // even though invalidate runs on every state change.
            if (!orderTracked) {
                sendGuestAnalytics(state.userData())
                orderTracked = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before setupController so the view model holds this screen's ordering flag and a
        // cleared dish deep-link flag.
        tagsViewModel.setOnlineOrdering(orderingEnabled)
        tagsViewModel.setDeepLinkWithDishUUID(false)
        setupController()
        binding.includeHeaderDeliveryAll.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.includeHeaderDeliveryAll.btnArea.setOnClickListener {
            ChangeLocationActivity.startFromFragment(
                this, true,
                true, true, true, 0
            )
        }
    }
}
