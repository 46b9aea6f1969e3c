/*
 * Shows the list of tags from the activity-scoped TagsViewModel, drawn by an AsyncEpoxyController.
 * The controller is set up in onViewCreated and rebuilt from invalidate whenever tagRestaurants
 * and delivery are both Success. invalidate also fills the header location text, toggles the
 * progress bar and sends one analytics event per fragment instance. Tapping a tag notifies the
 * view model and puts a TagRestaurantsFragment for it into the activity's layout_container.
 */
package com.prinelio.app.layers.presentation.features.delivery.tags

import address.AddressFormatter
import analytics.EventProperties
import analytics.EventValues
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.changeLocation.ChangeLocationActivity
import com.prinelio.app.prinelioApplication
import com.prinelio.app.epoxy.SpacingModel
import com.prinelio.app.layers.presentation.features.delivery.DeliveryState
import com.prinelio.datasource.local.model.Tag
import databinding.FragmentTagsBinding
import emptystate.EmptyRestaurantsModel
import locale.LocaleUtils
import tagitem.TagItemModel

class TagsFragment : BaseMvRxFragment(R.layout.fragment_tags) {

    private var binding: FragmentTagsBinding? = null

    private var orderingEnabled = false
    private lateinit var simpleController: AsyncEpoxyController
    private var initialized = false

    private fun requireBinding() = binding!!
    /**
     * The view model is scoped to the host activity, so its state outlives this fragment's view
     * and is shared with any other fragment that asks the same activity for it.
     */
    private val viewModel: TagsViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Arguments are required here, but a missing key still reads as false.
        arguments?.let {
            orderingEnabled = it.getBoolean("extra ordering enabled")
        } ?: throw IllegalArgumentException("ordering enabled should be passed correctly to TagsFragment")
        binding = FragmentTagsBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setOrderingEnabled(orderingEnabled)
        viewModel.setRefreshing(false)
        // setupTagList assigns the lateinit controller that invalidate uses, so any invalidate
        // before this line would throw.
        setupTagList()
        requireBinding().includeHeader.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        requireBinding().includeHeader.locationText.setOnClickListener {
          ChangeLocationActivity.start(this, true, true, true, true, 0)
        }
    }

    private fun setupTagList() {
        simpleController = object : AsyncEpoxyController() {
            override fun buildModels() {
                withState(viewModel) {
                    // Nothing is built until both requests succeed, so loading and failed states
                    // leave the list empty.
                    if (it.tagRestaurants is Success && it.delivery is Success) {
                        val restaurantsTags = it.tagRestaurants()
                        restaurantsTags?.let {
                            val size = restaurantsTags.size
                            // With fewer than two entries, no tags are left to list once the first
                            // is skipped. For example, size 1 adds the spacing and empty-state
                            // models and drop(1) adds nothing, and size 0 does the same.
                            if (size < 2) {
                                SpacingModel()
                                    .id("spacing")
                                    .spacingRes(R.dimen.spacing_9x)
                                    .let { model -> add(model) }

                                EmptyRestaurantsModel()
                                    .id("empty restaurants")
                                    .let { add(it) }
                            }
                            // The first entry is not listed as a tag.
                            restaurantsTags.drop(1).map { it.tag }.mapIndexed { index, tag ->
                                TagItemModel()
                                    .id(tag.name)
                                    .name(tag.name)
                                    .image(tag.image)
                                    .description(tag.description)
                                    .onClick {
                                        // The index counts from the dropped list. With three
                                        // entries, the second entry gets index 0 and the third
                                        // gets index 1, and that index is passed on to
                                        // TagRestaurantsFragment.
                                        viewModel.onTagClicked()
                                        showRestaurants(tag, index)
                                    }
                                    .let { model -> add(model) }
                            }
                        }
                    }
                }
            }
        }

        val recyclerView: EpoxyRecyclerView = requireBinding().recyclerView
        recyclerView.setController(simpleController)
    }

    override fun invalidate() {
        withState(viewModel) {
            // The location text changes only when delivery and addresses have both succeeded. A
            // chosen address takes priority over the delivery area, and the zone is added only
            // when the area has one.
            if (it.delivery is Success && it.addresses is Success) {
                requireBinding().includeHeader.locationText.text = if (it.location.selectedAddress != null) {
                    AddressFormatter.format(requireContext(), it.location.selectedAddress!!)
                } else {
                    if (it.delivery().area.hasZone) {
                        getString(R.string.label_area_zone, it.delivery().zone.name, it.delivery().area.name)
                    } else {
                        it.delivery().area.name
                    }
                }
            }

            // Progress visibility follows isLoading on every state change, apart from the Success
            // checks.
            requireBinding().progressBar.progressBar.visibility = if (it.isLoading) View.VISIBLE else View.GONE
            if (it.tagRestaurants is Success && it.delivery is Success) {
                requireBinding().includeHeader.title.text = getString(R.string.title_discover)
                requireBinding().includeHeader.deliveryLocationViews.visibility = View.VISIBLE
                simpleController.requestModelBuild()
                // initialized is not reset in onDestroyView, so the event fires once per fragment
                // instance, even when the view is rebuilt from the back stack.
                if (!initialized) {
                    trackScreen(it.delivery())
                    initialized = true
                }
            }
        }
    }

    /**
     * Language is "Ar" only when LocaleUtils reports Arabic, and First Order is true only when
     * ordersCount is 0.
     */
    private fun trackScreen(deliveryState: DeliveryState) {
        prinelioApplication.getAnalytics()
            .trackEvent("All Dishes Page", EventProperties()
                .put("Language", if (LocaleUtils.isArabic(context)) "Ar" else "En")
                .put("Guest Flag", if (deliveryState.isGuest) "Yes" else "No")
                .put("First Order", EventValues.fromBoolean(deliveryState.ordersCount == 0))
                .put("Email", deliveryState.email))
    }

    private fun showRestaurants(tag: Tag, selectionIndex: Int) {
        // Uses the activity's fragment manager and the same layout_container that TagsActivity
        // fills, and passes the tag and its list index to the new fragment.
        requireActivity().supportFragmentManager.n()
            .s(R.id.layout_container, TagRestaurantsFragment.newInstance(tag, selectionIndex))
            .g(null)
            .i()
    }

    companion object {
        /**
         * Returns a fragment with no arguments, so the caller must set them, as
         * TagsActivity.addFragment does, or onCreateView throws.
         */
        fun create(): TagsFragment = TagsFragment()
    }
}
