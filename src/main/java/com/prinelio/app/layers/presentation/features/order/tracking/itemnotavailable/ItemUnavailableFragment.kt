/*
 * Shows which items of an order are unavailable and lets the user replace them, remove them,
 * cancel the order or open help. In onCreate it subscribes to two async results of the shared
 * state: the availability load, which sends a screen analytics event, and the basket update, which
 * syncs the delivery address and then navigates. onViewCreated wires the toolbar, back handling
 * and buttons, then starts the load. Each state change re-runs invalidate(), which redraws the
 * screen. A failure, or a successful load with no unavailable items, shows an error toast and
 * returns home.
 */
package com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable

import app.analytics.AnalyticsParams
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import cart.ui.CartItemModel_
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import app.ui.binding.ItemUnavailableBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.epoxy.SpacingEpoxyModel
import com.prinelio.app.layers.presentation.features.basket.BasketActivity
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import com.prinelio.app.layers.presentation.features.order.tracking.cancel.CancelReasonsMvRxBottomSheetFragment
import com.prinelio.app.views.activities.RestaurantActivity
import presentation.UnavailableItemsViewModel
import util.ext.addChildFragment
import com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable.ItemUnavailableViewModel
import app.prefs.PhotoUrl
import app.basket.unavailable.ItemUnAvailableState
import app.support.IntercomManager
import app.util2.ToastHelper
import app.util2.loadCircleImageWithPlaceholder

class ItemUnavailableFragment : ItemUnavailableBaseFragment<ItemUnavailableBinding>(), MavericksView {

    /**
     * Filled from the "mavericks:arg" bundle entry that newInstance writes.
     */
    private val itemUnavailableArgs: ItemUnavailableArgs by args()
    private val itemUnAvailableViewModel: UnavailableItemsViewModel by fragmentViewModel()
    /**
     * Separate fragment-scoped instance over the same state type; here it is used only to update
     * the delivery address after a basket update.
     */
    private val updateUserLocationViewModel: ItemUnavailableViewModel by fragmentViewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ItemUnavailableBinding =
        ItemUnavailableBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, once per fragment instance, so both subscriptions exist before
        // the load started in onViewCreated can finish. The UniqueOnly ids keep a result that was
        // already delivered from being delivered again when the view is recreated.
        asyncSubToItemsAvailability()
        asyncSubToUpdateBasket()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // State is read once here. The back arrow, back-press handling and cancel button use the
        // flag values of this moment, and later state changes do not update them.
        withState(itemUnAvailableViewModel) {
            val appCompatActivity = activity as AppCompatActivity
            appCompatActivity.setSupportActionBar(binding.toolbar)
            appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(
                it.isBackFunctionalityEnabled
            )

            setBackFunctionality(it.isBackFunctionalityEnabled)
            setCancelOrderButtonVisibility(it.isCancelOrderButtonVisible)
        }

        binding.toolbar.setNavigationOnClickListener { onToolbarNavClick(it) }

        // Runs on every view creation, so a recreated view loads again.
        itemUnAvailableViewModel.loadUnavailableItems(itemUnavailableArgs.orderUUID)

        binding.helpButton.setOnClickListener { onBottomButtonClick(it) }

        binding.btnCancelOrder.setOnClickListener { onCancelOrderClick(it) }

        binding.replaceButton.setOnClickListener { onReplaceClick(it) }

        binding.btnRemove.setOnClickListener { onRemoveClick(it) }
    }

    /**
     * Mavericks calls this after state changes, and the whole Epoxy model list is rebuilt from the
     * current state each time. The progress bar shows while either async result is Loading, and
     * the main view shows only after a successful load.
     */
    override fun invalidate() {
        binding.recyclerView.withModels {
            withState(itemUnAvailableViewModel) { state ->
                binding.progressBar.isVisible = state.orderItemsAvailability is Loading || state.updateBasket is Loading
                binding.mainView.isVisible = state.orderItemsAvailability is Success

                if (state.orderItemsAvailability is Success) {
                    val itemsAvailability = state.orderItemsAvailability.invoke()
                    val unavailableItems = itemsAvailability?.getUnavailableItems()
                    when {
                        // A success whose unavailable list is null or empty is handled like a
                        // failure.
                        unavailableItems.isNullOrEmpty() -> showErrorAndNavigateHome()
                        else -> {
                            val restaurantData = itemsAvailability?.getRestaurantData()
                            val restaurantLogo = restaurantData?.getLogo()
                            // A missing availability object counts as not all unavailable, so the
                            // remove button and description stay visible.
                            val isAllItemsUnavailable =
                                itemsAvailability?.isAllItemsUnavailable() ?: false
                            // Falls back to the app label string when there is no restaurant name.
                            val restaurantName = restaurantData?.getName() ?: getString(R.string.label_prinelio)

                            updateItemsMessage(isAllItemsUnavailable, restaurantName)

                            binding.layoutMsgItemNotAvailable.ivRestaurantLogo.loadCircleImageWithPlaceholder(
                                PhotoUrl.buildWithDefaults(restaurantLogo, PhotoUrl.PhotoVersion.Thumbnail),
                                R.drawable.ic_unavailable_items
                            )
                            // With no logo, the circle background and the warning icon are
                            // removed, leaving the placeholder drawable passed above.
                            if (restaurantLogo.isNullOrEmpty()) {
                                binding.layoutMsgItemNotAvailable.ivRestaurantLogo.background = null
                                binding.layoutMsgItemNotAvailable.ivWarning.isVisible = false
                            }

                            // Each item model's id is its order item UUID, and each divider's id
                            // is derived from the item above it, so Epoxy ids stay distinct as
                            // long as those UUIDs are distinct.
                            unavailableItems.forEach { item ->
                                add(
                                    CartItemModel_()
                                        .id(item.getOrderItemUUID())
                                        .item(item)
                                )

                                // Divider between items, none after the last one
                                if (item != unavailableItems.last()) {
                                    add(
                                        SpacingEpoxyModel()
                                            .id("spacing_${item.getOrderItemUUID()}")
                                            .heightRes(R.dimen.small_border_height)
                                            .colorRes(R.color.Boarder)
                                            .marginVerticalRes(R.dimen.spacing_4x)
                                    )
                                }
                            }
                        }
                    }
                } else if (state.orderItemsAvailability is Fail) {
                    showErrorAndNavigateHome()
                }
            }
        }
    }

    private fun asyncSubToItemsAvailability() {
        // Sends the screen event once per successful availability result; the count is the list
        // size, so 2 unavailable items sends 2.
        itemUnAvailableViewModel.onAsync(
            ItemUnAvailableState::orderItemsAvailability,
            deliveryMode = UniqueOnly("ITEMS_AVAILABILITY")
        ) { itemsAvailability ->
            trackItemUnavailableScreen(
                itemUnavailableArgs.orderUUID,
                itemsAvailability.isAllItemsUnavailable(),
                itemsAvailability.getUnavailableItems().size,
                itemUnavailableArgs.sourceScreen
            )
        }
    }

    private fun asyncSubToUpdateBasket() {
        // On success, the cart summary's delivery address is passed to the address view model
        // before navigating. On failure, the error toast is shown and the app goes home.
        itemUnAvailableViewModel.onAsync(
            ItemUnAvailableState::updateBasket,
            deliveryMode = UniqueOnly("UPDATE_BASKET"),
            onFail = { showErrorAndNavigateHome() }) { cartSummary ->
            withState(itemUnAvailableViewModel) { state ->
                updateUserLocationViewModel.updateAddress(cartSummary.data.deliveryAddress)

                // removeUnAvailableItems chooses the destination. True opens the basket. False
                // opens the restaurant for a replacement order, using the cart's branch short code
                // and order UUID.
                when {
                    state.removeUnAvailableItems -> {
                        BasketActivity.start2(requireActivity(), null, false, true, "Item unavailable screen", false)
                    }
                    else -> {
                        RestaurantActivity.startForReplacementOrder(
                            requireContext(),
                            cartSummary.ref.branch.shortCode,
                            cartSummary.ref.orderUUID, "Item unavailable screen"
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends the contact-support event, then clears the help links and links this order before the
     * help center is presented, so the order link is in place when it opens.
     */
    private fun trackItemUnavailable(orderUUID: String) {
        // Track
        trackContactSupport(orderUUID)

        IntercomManager.resetUserLinks()
        IntercomManager.setOrderLink(orderUUID)
        IntercomManager.presentHelpCenter()
    }

    private fun navigateToHomeScreen() {
        HomeActivity.startHome(requireContext())
        // finishAffinity also closes the activities below this one in the task that share its
        // affinity, so backing out of home does not return here.
        requireActivity().finishAffinity()
    }

    private fun setCancelOrderButtonVisibility(isVisible: Boolean) {
        binding.btnCancelOrder.isVisible = isVisible
    }

    private fun showErrorAndNavigateHome() {
        val context = requireContext()
        ToastHelper.showResourceText(
            R.string.msg_something_error_please_try_again,
            context,
            0
        )
        navigateToHomeScreen()
    }

    private fun setBackFunctionality(isBackFunctionalityEnabled: Boolean) {
        // Registered on the activity's lifecycle each time the view is created. The callback is
        // created enabled and always consumes back presses: when the flag is true it goes home,
        // and when it is false back does nothing.
        requireActivity().onBackPressedDispatcher.addCallback(
            requireActivity(), object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isBackFunctionalityEnabled) {
                        navigateToHomeScreen()
                    }
                }
            })
    }

    /**
     * When every item is unavailable, the remove button and description are hidden and the
     * all-items title is used; otherwise the some-items title is used. Both titles receive the
     * restaurant name as their format argument.
     */
    private fun updateItemsMessage(isAllItemsUnavailable: Boolean, restaurantName: String?) {
        binding.btnRemove.isVisible = !isAllItemsUnavailable
        binding.layoutMsgItemNotAvailable.tvDesc.isVisible = !isAllItemsUnavailable

        val itemsMessageResourceId = when {
            isAllItemsUnavailable -> R.string.label_all_items_unavailable_title_msg
            else -> R.string.label_some_items_unavailable_title_msg
        }

        binding.layoutMsgItemNotAvailable.tvTitle.text =
            getString(itemsMessageResourceId, restaurantName)
    }

    private fun onToolbarNavClick(view: View) {
        navigateToHomeScreen()
    }

    private fun onBottomButtonClick(view: View) {
        trackItemUnavailable(itemUnavailableArgs.orderUUID)
    }

    private fun onCancelOrderClick(view: View) {
        // The sheet gets the item-unavailable cancel reasons. The trailing lambda passed to it
        // adds OrderCancelledFragment into layout_container as a child of this fragment.
        CancelReasonsMvRxBottomSheetFragment.newInstance(
            itemUnavailableArgs.orderUUID,
            resources.getStringArray(R.array.cancel_item_unavailable_order_reasons),
            "Item unavailable screen",
            "Item unavailability"
        ) {
            addChildFragment(
                OrderCancelledFragment.newInstance(itemUnavailableArgs.orderUUID, "Item unavailable screen"),
                R.id.layout_container
            )
        }.show(childFragmentManager, CancelReasonsMvRxBottomSheetFragment::class.simpleName)
    }

    private fun onReplaceClick(view: View) {
        trackReplaceClick(itemUnavailableArgs.orderUUID)
        // Replace and remove both request a basket update for the order; only the boolean differs
        // (false here, true in onRemoveClick). The result is handled in asyncSubToUpdateBasket.
        itemUnAvailableViewModel.updateBasketAvailability(itemUnavailableArgs.orderUUID, false)
    }

    private fun onRemoveClick(view: View) {
        trackRemoveClick(itemUnavailableArgs.orderUUID)
        itemUnAvailableViewModel.updateBasketAvailability(itemUnavailableArgs.orderUUID, true)
    }

    private fun trackContactSupport(orderId: String?) {
        prinelioApplication.instance.analytics.trackEvent(
            "Action: Contact Support",
            AnalyticsParams()
                .put("SourceScreen", "Item unavailable screen")
                .put("Order UUID", orderId)
        )
    }

    /**
     * Called only from the availability subscription, with the values taken from the loaded result
     * and the args.
     */
    private fun trackItemUnavailableScreen(
        orderId: String,
        isAllItemsUnavailable: Boolean,
        unavailableItemsCount: Int,
        sourceScreen: String
    ) {
        prinelioApplication.instance.analytics.trackEvent(
            "Screen: Item unavailable",
            AnalyticsParams()
                .put("Order UUID", orderId)
                .put("All items unavailable", isAllItemsUnavailable)
                .put("Total number of unavailable items", unavailableItemsCount)
                .put("SourceScreen", sourceScreen)
        )
    }

    private fun trackReplaceClick(orderId: String?) {
        prinelioApplication.instance.analytics.trackEvent(
            "Action: Replace main unavailable screen",
            AnalyticsParams().put("Order UUID", orderId)
        )
    }

    private fun trackRemoveClick(orderId: String?) {
        prinelioApplication.instance.analytics.trackEvent(
            "Action: Remove main unavailable screen",
            AnalyticsParams().put("Order UUID", orderId)
        )
    }

    companion object {
        fun newInstance(
            orderUUID: String,
            sourceScreen: String
        ) : ItemUnavailableFragment {
            return ItemUnavailableFragment().apply {
                // The key must stay "mavericks:arg", because Mavericks' args() reads from it to
                // resolve itemUnavailableArgs.
                arguments = bundleOf(
                    "mavericks:arg" to ItemUnavailableArgs(
                        orderUUID = orderUUID,
                        sourceScreen = sourceScreen
                    )
                )
            }
        }
    }
}
