/*
 * Filters a restaurant's menu items by the text typed into a search view and shows them with their
 * basket counts and the current basket's total. Each keystroke goes to the view model, and
 * invalidate then rebuilds the list from state. Picking an item opens its details under request
 * 14, and that result goes back to the view model as a basket action. Cancelling finishes the
 * activity with the items whose like status the view model kept.
 */
package com.prinelio.app.layers.presentation.features.restaurant.menu.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.ui.binding.MenuItemsSearchBinding2
import app.util2.formatDecimal2
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.layers.entities.basket.domain.BasketCompactData
import com.prinelio.app.layers.presentation.features.items.add.ItemDetailsActivity
import com.prinelio.datasource.remote.model.others.MenuItem

/**
 * Searches the menu of the restaurant being viewed: the items whose name holds the typed text, with
 * their basket counts; an item opens its details to be added to the basket.
 */
class SearchMenuItemsFragment : HiltSearchMenuItemsFragment(), MavericksView {

    /**
     * Read from the bundle under the key that newInstance writes, which is the key Mavericks'
     * args() uses.
     */
    private val searchArgs: SearchMenuItemsArgs by args()
    private val viewModel: SearchViewModel by fragmentViewModel()

    private var _binding: MenuItemsSearchBinding2? = null
    /**
     * Only valid between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the view model holds the branch group, basket state and flow before
        // the view first renders.
        viewModel.setArgs(searchArgs)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MenuItemsSearchBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submission to the search view's default handling, since
            // filtering already happens on each change.
            override fun onQueryTextSubmit(query: String?) = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // A null text becomes empty, which shows no rows.
                viewModel.setUserInput(newText.orEmpty())
                return true
            }
        })
        binding.cancelButton.setOnClickListener { finishWithLikedItems() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun invalidate() = withState(viewModel) { state ->
        val restaurant = state.restaurant()
        val basket = state.basketCompact() as? BasketCompactData
        // The basket strip shows only when the basket is a BasketCompactData, and then carries its
        // restaurant name and formatted total.
        binding.basketEntry.root.isVisible = basket != null
        basket?.let {
            binding.basketEntry.tvRestaurantName.text = it.restaurantName
            binding.basketEntry.tvBasketPrice.text = it.totalPrice.formatDecimal2()
        }
        binding.itemsList.withModels {
            // No rows appear until the restaurant has loaded, and none for empty or
            // whitespace-only input.
            if (restaurant == null || state.searchInput.isBlank()) return@withModels
            // Matching is a case-insensitive substring test on the trimmed input, so typing " piz"
            // matches "Pizza Margherita". An item with no entry in itemQuantities shows 0.
            // Ordering is enabled only when the restaurant and its current branch both allow it.
            state.menuItemList
                .filter { it.data.name.contains(state.searchInput.trim(), ignoreCase = true) }
                .forEach { item ->
                    RestaurantMenuItemEpoxyModel()
                        .setKey(item.uuid)
                        .item(item)
                        .setQuantityCount(viewModel.itemQuantities[item.uuid] ?: 0)
                        .setOrderingEnabled(restaurant.data.onlineOrdering && restaurant.data.currentBranch.data.orderingEnabled)
                        .setBranchOpenForDeliversNow(restaurant.data.currentBranch.data.isBranchOpenForDeliveryNow())
                        .setDeliversToUser(restaurant.isBranchCanDeliverToUserZone())
                        .setOnItemClickListener { openItem(it) }
                        .setOnItemToggleListener { menuItem, _ -> openItem(menuItem) }
                        .setOnQuantityChangeListener { menuItem, liked -> viewModel.updateLikeStatus(menuItem, liked) }
                        .addTo(this)
                }
        }
    }

    /**
     * Opens nothing until both the restaurant and the user info have loaded. The basket is passed
     * as the view model currently holds it.
     */
    private fun openItem(item: MenuItem) = withState(viewModel) { state ->
        val restaurant = state.restaurant() ?: return@withState
        val userInfo = state.userInfo() ?: return@withState
        ItemDetailsActivity.startFromFragment(
            this,
            item.uuid,
            item.category?.data?.name,
            restaurant.isBranchCanDeliverToUserZone(),
            userInfo.uuid,
            userInfo.area.target.uuid,
            userInfo.zone.target.uuid,
            viewModel.currentBasketCompact,
            (viewModel.currentBasketCompact as? BasketCompactData)?.uuid,
            state.userBasketState()?.name,
            searchArgs.flow
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The item screen answers request 14 with the action it took on the basket.
        if (requestCode == 14 && resultCode == Activity.RESULT_OK && data != null) {
            // The action and the item uuid, which is empty when absent, go to the view model
            // together with the group link and the flow.
            viewModel.submitAction(
                data.getStringExtra("action key"),
                searchArgs.groupLinkUUID,
                data.getStringExtra("item").orEmpty(),
                searchArgs.flow
            )
        }
    }

    /**
     * Hands the items liked or unliked here back to the restaurant screen, which updates its menu.
     */
    private fun finishWithLikedItems() {
        // The result carries every value in menuItemsByUuid as a list.
        requireActivity().setResult(
            Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("liked items in search", ArrayList(viewModel.menuItemsByUuid.values))
        )
        requireActivity().finish()
    }

    companion object {
        fun newInstance(branchGroupUUID: String?, userBasketState: String?, flow: String?) =
            SearchMenuItemsFragment().apply {
                // Wraps the three values in SearchMenuItemsArgs so that searchArgs can read them
                // back.
                arguments = bundleOf("mavericks:arg" to SearchMenuItemsArgs(branchGroupUUID, userBasketState, flow))
            }
    }
}
