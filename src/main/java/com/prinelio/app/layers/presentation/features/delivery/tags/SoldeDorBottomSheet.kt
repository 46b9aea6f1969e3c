/*
 * Shows a bottom sheet that lists dish tags from SoldeDorViewModel in an Epoxy list, with a search
 * box that filters them. Mavericks calls invalidate on every state change, and the controller then
 * rebuilds its rows from the current state. There is one TagV4Model per tag, plus 15 shimmer rows
 * while the tags are loading. Tapping a tag logs an analytics event, opens TagRestaurantsActivity
 * with the tag's uuid and position, and dismisses the sheet.
 */
package com.prinelio.app.layers.presentation.features.delivery.tags

import app.analytics.AnalyticsParams
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentManager
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.ui.binding.FragmentSoldeDorBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.presentation.features.delivery.tags.v2.TagRestaurantsActivity
import soldedor.SoldeDorViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.util2.BottomSheetHelper
import app.epoxy.items.ShimmerSoldeDorModel
import app.epoxy.items.TagV4Model
import app.sheets.expandBottomSheet

class SoldeDorBottomSheet : SoldeDorBottomSheetBase<FragmentSoldeDorBinding>(),
    MavericksView {
    /**
     * Scoped to this fragment, so the filtered tag list lives only as long as this sheet.
     */
    private val soldeDorViewModel by fragmentViewModel(SoldeDorViewModel::class)
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSoldeDorBinding
        get() = FragmentSoldeDorBinding::inflate

    /**
     * Assigned in initRv during onViewCreated; if invalidate runs before that, reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var simpleController: AsyncEpoxyController

    override fun invalidate() {
        simpleController.requestModelBuild()
    }

    private fun initRv() {
        simpleController = SoldeDorController()
        binding.recyclerView.setController(simpleController)
    }

    private fun setupSearchView() {
        val listener = object : SearchView.OnQueryTextListener, SearchView.OnCloseListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                binding.etSearchView.clearFocus()
                // Returning false leaves the default submit handling to SearchView after focus is
                // dropped.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Trimming makes "  rice " filter as "rice"; null text passes through as null.
                val word = newText?.trim()
                soldeDorViewModel.filterTags(word)
                // Logged on every text change, including the empty query after clearing, so one
                // typed word produces several events.
                prinelioApplication.getApplicationInstance().prineLioAnalytics.registerCallback(
                    "Action: Click on dish filter",
                    AnalyticsParams()
                        .put("Keyword", word)
                        .put("SourceScreen", "all dishes popup")
                )
                // True tells SearchView that this listener handled the change.
                return true
            }

            override fun onClose(): Boolean {
                binding.etSearchView.setQuery("", false)
                return false
            }
        }
        binding.etSearchView.setOnQueryTextListener(listener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hard cast throws if the dialog is null or is not a BottomSheetDialog.
        expandBottomSheet(
            dialog as BottomSheetDialog
        )
        // Runs before the search listener is attached, so the controller exists before any filter
        // can change state.
        initRv()
        setupSearchView()
        (dialog as BottomSheetDialog?)?.let { with(BottomSheetHelper) { it.expandDialog() } }
    }

    private inner class SoldeDorController : AsyncEpoxyController() {
        override fun buildModels() {
            // Reads a snapshot of the state, so the rows match the tags and load status as of this
            // build.
            withState(soldeDorViewModel) { state ->
                state.tags.forEachIndexed { i, tag ->
                    TagV4Model()
                        .setId(tag.tag.uuid)
                        .setImageUrl(tag.tag.photo)
                        .setTagName(tag.tag.name)
                        .setRestaurantsCount(tag.restaurantsCount)
                        .setOnClick {
                            // Position is the index within the currently shown, possibly filtered
                            // list, not within the full tag list.
                            prinelioApplication.getApplicationInstance().prineLioAnalytics.registerCallback(
                                "Action: Click on dish filter",
                                AnalyticsParams()
                                    .put("Dish UUID", tag.tag.uuid)
                                    .put("Dish Tag", tag.tag.name)
                                    .put("Position", i)
                                    .put("SourceScreen", "all dishes popup")
                            )
                            TagRestaurantsActivity.start(
                                requireActivity(),
                                tag.tag.uuid,
                                i,
                                true
                            )
                            // Runs after starting the activity, so the sheet closes behind the new
                            // screen.
                            dismiss()
                        }
                        .addTo(simpleController)
                }

                // Placeholder rows while the tags are still loading
                if (state.asyncTags is Loading) {
                    // The ids run from "shimmer loading dishes 0" to "… 14", which keeps them
                    // unique within the build; they appear after any tags already listed.
                    repeat(15) { i->
                        ShimmerSoldeDorModel().setId("shimmer loading dishes $i").addTo(this@SoldeDorController)
                    }
                }
            }
        }
    }
    companion object{
        /**
         * The simple class name serves as the fragment transaction tag.
         */
        fun show( fragmentManager: FragmentManager){
            SoldeDorBottomSheet().show(
                fragmentManager,
                SoldeDorBottomSheet::class.java.simpleName
            )
        }
    }
}
