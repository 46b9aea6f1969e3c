/*
 * Shows the tracking of one order as a bottom sheet whose content is an Epoxy list built from the
 * Mavericks state of a view model shared with the host activity. Each state change calls
 * invalidate, which asks the async controller to rebuild its models and resizes the sheet's peek
 * height from the loaded order. buildModels adds rows only once both the tracking data and the
 * status details have loaded. It then appends them in a fixed order: restaurant header, driver or
 * limited-tracking header, fleet map, delivery address, group members, items, edit, share and
 * cancel. The controller and the sheet behavior are lateinit fields assigned in onViewCreated, so
 * invalidate and onDestroyView rely on that having run first.
 */
package com.prinelio.app.layers.presentation.features.order.tracking.sheet

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.prinelioApplication
import com.prinelio.app.epoxy.LinearCarouselModel
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTracking
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingState
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingUiState
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingViewModel
import com.prinelio.app.models.OrderStatusDetails
import com.prinelio.datasource.local.model.BasketItem
import com.prinelio.datasource.local.model.sortBasketItems
import com.prinelio.datasource.remote.model.order.OrderDetails
import com.prinelio.datasource.remote.model.order.TripDetails
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.config.RemoteConfig
import app.ui.binding.OrderTrackingSheetBinding
import app.ui.widgets.SpacingItemDecoration
import fragment.EditOrderFragment
import app.ordertracking.TrackingFleetModel
import app.prefs.LocaleHelper
import app.epoxy.orders.CancelingOrderModel
import app.epoxy.orders.EditOrderModel2
import app.epoxy.orders.GoToOrderDetailsModel
import app.epoxy.orders.OrderItemExtraModel
import app.epoxy.orders.OrderItemModel
import app.epoxy.orders.OrderTrackingHeaderModel
import app.epoxy.orders.OrderTrackingUserModel
import app.epoxy.orders.RestaurantInfoHeaderModel
import app.epoxy.orders.ShareOrderModel2
import app.epoxy.orders.TrackingAddressModel
import app.util2.BottomSheetHelper
import app.util2.isHuaweiProd
import androidx.appcompat.app.AlertDialog

/**
 * A MavericksView, so every state change of the observed view model reaches this sheet through
 * invalidate.
 */
class OrderTrackingBottomSheetFragment :
    OrderTrackingBottomSheetBase<OrderTrackingSheetBinding>(), MavericksView {

    companion object {
        fun newInstance() = OrderTrackingBottomSheetFragment()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> OrderTrackingSheetBinding
        get() = OrderTrackingSheetBinding::inflate

    /**
     * Scoped to the activity, so this sheet shares one view model and its state with the
     * activity's other users, and the state survives when the sheet is recreated.
     */
    private val orderTrackingViewModel: OrderTrackingViewModel by activityViewModel()

    /**
     * Resolved on first use, which is when the update dialog is confirmed. It is kept by the host,
     * so it outlives this sheet, which the host drops once the order shows as canceled.
     */
    private val childViewModel by lazy { EditOrderFragment.getInstance(parentFragmentManager) }

    /**
     * Zero spacing paired with the current language code. The getter builds a new array and
     * decoration on every access, so each model build hands the carousel fresh instances.
     */
    private val loadingDecorations: Array<SpacingItemDecoration>
        get() = arrayOf(
            SpacingItemDecoration(
                0,
                0,
                LocaleHelper.getLanguageCode(context),
            )
        )

    /**
     * Adds the edit row only when status details are present, the remote flag is on and the caller
     * says the order is editable. The caller passes true only in the Placed state and only for
     * non-group orders.
     */
    private fun addEditOrderModel(
        controller: EpoxyController,
        orderStatusDetails: OrderStatusDetails?,
        isEditable: Boolean,
    ) = with(controller) {
        if (orderStatusDetails != null &&
            RemoteConfig.getBooleanConfig("Show_Update_Order") &&
            isEditable
        ) {
            add(
                EditOrderModel2()
                    .id("EDIT_ORDER")
                    .setOnEditClickListener {
                        // The dialog opens and the analytics event is recorded on every tap,
                        // whichever button the user then picks.
                        showUpdateOrderDialog()
                        trackEvent("Action: Update Order")
                    }
            )
        }
    }

    /**
     * Adds nothing until the tracking data is a Success. Otherwise it adds a header and a carousel
     * with one initials bubble per group member.
     */
    private fun addGroupMembersModels(
        controller: EpoxyController,
        state: OrderTrackingState,
    ) = with(controller) {
        (state.orderTracking as? Success)?.run {
            val users = state.orderTracking().usersGroup

            // With three users the title is the group-members string followed by " (3)".
            add(
                OrderTrackingHeaderModel()
                    .id("members header")
                    .setTitle(String.format("%s (%d)", getString(R.string.title_group_members), users.size))
                    .comment(getString(R.string.message_filter_by_user))
            )

            add(
                GroupModel_()
                    .id("GROUP_MEMBERS")
                    .layout(R.layout.view_order_tracking_background)
                    .apply {
                        add(
                            LinearCarouselModel()
                                .id("members")
                                .setModels(
                                    users.map {
                                        val user = it
                                        // Initials from the first letters of up to two name parts
                                        val characterHolder = mutableListOf<Char>()
                                        // Trims the name, then splits it on single spaces. Runs of
                                        // spaces yield empty parts, which the check skips. For
                                        // example, "anna  maria lopez" collects a, m, l and
                                        // becomes "AM". A blank username collects nothing and
                                        // becomes an empty string.
                                        for (str in user.username.trim().split(" ")) {
                                            if (str.isNotEmpty()) characterHolder.add(str[0])
                                        }
                                        val userInitials = characterHolder.take(2).joinToString("").uppercase()
                                        // Keyed by the user's UUID, so every member keeps a stable
                                        // model across rebuilds. The bubble is marked selected
                                        // when the state says this is the current user.
                                        OrderTrackingUserModel()
                                            .setModelKey(user.userUUID)
                                            .setUsername(userInitials)
                                            .selected(state.isCurrentUser(user.userUUID))
                                            .setOnClickListener {
                                                // Filtering changes the view model state, which
                                                // calls invalidate and rebuilds the list with the
                                                // new selection.
                                                orderTrackingViewModel.filterByUser(user.userUUID)
                                            }
                                    }
                                )
                                .setItemDecorations(loadingDecorations)
                        )
                    }
            )
        }
    }

    /**
     * Shown in place of the driver header when the order is not a fleet order.
     */
    private fun addLimitedTrackingModel(controller: AsyncEpoxyController) = with(controller) {
        add(
            OrderTrackingHeaderModel()
                .id("Limited_Tracking")
                .setTitle(getString(R.string.limited_tracking))
                .comment(getString(R.string.limited_tracking_desc))
                .setIcon(R.drawable.ic_limited_tracking_gray)
        )
    }

    /**
     * Lists the items in the order given by sortBasketItems. Under each item come its extras and
     * then its comment, and the whole list ends with a link to the full order details.
     */
    private fun addOrderDetailsModels(
        controller: EpoxyController,
        selectedOrderItems: List<BasketItem>
    ) = with(controller) {

        add(
            OrderTrackingHeaderModel()
                .id("orderTracking details header")
                .setTitle(getString(R.string.title_order_details))
        )

        selectedOrderItems.sortBasketItems().forEach {
            val item = it

            // Keyed by basketItemUUID. The quantity label is the item-prefix string, then the
            // quantity, then two spaces; quantity 2 gives the prefix followed by "2  ". toString
            // turns the builder into a plain string before it is passed on.
            add(
                OrderItemModel()
                    .id("item", item.basketItemUUID)
                    .setItemQuantity(
                        SpannableStringBuilder()
                            .append(getString(R.string.title_item_x))
                            .append(it.quantity.toString())
                            .append("  ")
                            .toString()
                    )
                    .setItemDetails(
                        SpannableStringBuilder()
                            .append(item.name)
                            .append("  ")
                            .append(item.itemSizeName)
                    )
                    .setQuantity(item.quantity)
                    .setItemPrice(item.price)
            )
            // Each extra row is keyed by the extra's uuid and takes the parent item's quantity,
            // not a quantity of its own.
            item.extras.forEach { extra ->
                add(
                    OrderItemExtraModel()
                        .id("extra", extra.uuid)
                        .setItemDetails(
                            SpannableStringBuilder()
                                .append(getString(R.string.title_extra))
                                .append(" ")
                                .append(extra.name)
                        )
                        .setQuantity(item.quantity)
                        .setItemPrice(extra.price)
                )
            }
            // A non-empty comment becomes its own row keyed by item.uuid, with the text wrapped in
            // double quotes: no onions becomes "no onions".
            if (!item.comment.isNullOrEmpty()) {
                add(
                    OrderItemExtraModel()
                        .id("comment", item.uuid)
                        .setItemDetails(
                            SpannableStringBuilder()
                                .append("\"")
                                .append(item.comment)
                                .append("\"")
                        )
                        .setItemPrice(-1.0)
                )
            }
        }

        // Always the last row of the details block, whatever the number of items.
        add(
            GoToOrderDetailsModel()
                .id("go to orderTracking")
                .setClickListener {
                    orderTrackingViewModel.openOrderDetails()
                }
        )
    }

    /**
     * Adds the share row only while the order is placed, accepted or out for delivery, the order
     * is not a group order, and sharing is enabled.
     */
    private fun addShareOrderModel(
        controller: EpoxyController,
        state: OrderTrackingState
    ) = with(controller) {
        if (isActive(state.uiState)) {
            // orderTracking() yields null until the data has loaded, and then nothing is added.
            state.orderTracking()?.run {
                val shouldTrackOrder =
                    this.order.data.group.not()

                if (shouldTrackOrder && isShareOrderEnabled()) {
                    add(
                        ShareOrderModel2()
                            .id("SHARE_ORDER")
                            .setOnShareClickListener {
                                orderTrackingViewModel.shareOrder()
                            }
                    )
                }
            }
        }
    }

    /**
     * Always false on the isHuaweiProd build. Elsewhere it follows the remote config flag.
     */
    private fun isShareOrderEnabled() =
        if (isHuaweiProd) false else
            RemoteConfig.getBooleanConfig("Share_order_tracking")

    /**
     * Falls back to an empty driver name when the trip details or their driver name are null.
     */
    private fun addYourDriverModel(
        controller: AsyncEpoxyController,
        tripStatus: String?,
        tripDetails: TripDetails?
    ) = with(controller) {

        val driverName = tripDetails?.driverName.orEmpty()
        add(
            OrderTrackingHeaderModel()
                .id("YOUR_DRIVER")
                .setTitle(getString(R.string.your_driver))
                .comment(getDriverDescription(tripStatus, driverName))
                .setIcon(R.drawable.ic_location_green_small)
        )
    }

    /**
     * Driver-specific wording is used only when the view model treats the trip status as a detail
     * status and the status is one of the three listed. Every other case, including a null status,
     * gets the generic text.
     */
    private fun getDriverDescription(tripStatus: String?, driverName: String): String =
        if (orderTrackingViewModel.isDetailsStatus(tripStatus)) {
            when (tripStatus) {
                "READY_FOR_PICKUP" -> getString(R.string.your_driver_ready_pickup_desc, driverName)
                "OUT_FOR_DELIVERY" -> getString(R.string.your_driver_out_for_delivery_desc, driverName)
                "ACCEPTED" -> getString(R.string.your_driver_accepted_trip_desc, driverName)
                else -> getString(R.string.your_driver_desc)
            }
        } else {
            getString(R.string.your_driver_desc)
        }

    private fun addTrackingModels(
        controller: AsyncEpoxyController,
        orderTracking: OrderTracking,
        tripStatus: String?,
        tripDetails: TripDetails?
    ) {
        // The order's fleet flag chooses between the driver header and the limited-tracking
        // header, so exactly one of them appears.
        if (orderTracking.order.data.fleet) {
            addYourDriverModel(controller, tripStatus, tripDetails)
        } else {
            addLimitedTrackingModel(controller)
        }
    }

    /**
     * Assigned in onViewCreated and read by invalidate through updateSheetPeekHeight.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    /**
     * The peek height is a fraction of the screen height: 0.3 for fleet orders and 0.5 otherwise.
     * On a 2000-pixel screen that is 600 or 1000 pixels, and toInt truncates any fraction.
     */
    private fun updateSheetPeekHeight(details: OrderDetails) =
        bottomSheetBehavior.setPeekHeight(
            BottomSheetHelper.getScreenHeight(requireActivity()).times(
                if (details.data.fleet) 0.3 else 0.5
            )
                .toInt()
        )

    /**
     * In the Placed state the cancel button is visible. In the OutForDelivery state the
     * out-for-delivery flag is set instead. In any other cancellable state both are false.
     */
    private fun addCancelOrderModel(
        controller: EpoxyController,
        cancelVisible: Boolean,
        outForDelivery: Boolean
    ) = with(controller) {
        add(
            CancelingOrderModel()
                .id("cancel orderTracking")
                .cancelVisible(cancelVisible)
                .outForDelivery(outForDelivery)
                .setOnCancelClickListener {
                    orderTrackingViewModel.openCancelSheet()
                }
        )
    }

    private fun initTrackingRecyclerView() {

        val controller = object : AsyncEpoxyController() {

            // An AsyncEpoxyController builds its models off the main thread. withState reads a
            // single state snapshot, so all rows of one build come from the same state.
            override fun buildModels() {
                withState(orderTrackingViewModel) { state ->
                    if (state.orderTracking is Success && state.orderStatusDetails is Success) {
                        // Both values passed to this header are read from the loaded state.
                        add(
                            RestaurantInfoHeaderModel()
                                .id("RESTAURANT_INFO_HEADER")
                                .setOrderDetails((state.orderTracking() as OrderTracking?)?.order)
                                .paymentLabel(state.splittedCreditCard2)
                        )
                        (state.orderTracking() as OrderTracking?)?.let {
                            addTrackingModels(
                                this,
                                it,
                                (state.orderStatusDetails() as OrderStatusDetails?)?.tripStatus,
                                state.orderTripDetails()
                            )
                        }
                        // The fleet map appears only after the trip details have loaded and the
                        // trip status counts as a detail status. This is the same check that
                        // selects the driver-specific text.
                        if (state.orderTripDetails is Success) {
                            if (orderTrackingViewModel.isDetailsStatus((state.orderStatusDetails() as OrderStatusDetails?)?.tripStatus))
                                add(
                                    TrackingFleetModel()
                                        .id("ORDER_TRACKING_FLEET")
                                        .tripDetails(state.orderTripDetails())
                                        .orderUuid(state.orderUUID)
                                )
                        }
                        addDeliveryLocationModel(this, state.orderTracking())
                        // For group orders the member carousel comes before the items, and the
                        // edit row is left out. For single orders the edit row follows the items.
                        state.orderTracking().order.data.group.let {
                            if (it) {
                                addGroupMembersModels(this, state)
                            }
                            addOrderDetailsModels(
                                this,
                                state.orderTracking().selectedOrderItems
                            )
                            if (it.not())
                                addEditOrderModel(
                                    this,
                                    state.orderStatusDetails() as OrderStatusDetails?,
                                    state.uiState is OrderTrackingUiState.Tracked.Placed,
                                )
                        }
                        addShareOrderModel(this, state)
                        // canCancel decides whether the cancel row exists at all. The two flags
                        // below only shape how it looks.
                        if (state.canCancel()) {
                            addCancelOrderModel(
                                this,
                                state.uiState is OrderTrackingUiState.Tracked.Placed,
                                state.uiState is OrderTrackingUiState.Tracked.OutForDelivery
                            )
                        }
                    }
                }
            }
        }
        // Kept in a field so that invalidate and onDestroyView can reach the controller that the
        // recycler view uses.
        trackingController = controller
        binding.rvTracking.setController(trackingController)
    }

    /**
     * Adds a header and then the order's delivery address taken from the order data.
     */
    private fun addDeliveryLocationModel(controller: EpoxyController, orderTracking: OrderTracking) =
        with(controller) {
            add(
                OrderTrackingHeaderModel()
                    .id("delivery location header")
                    .setTitle(getString(R.string.label_delivery_location))
            )

            add(
                TrackingAddressModel()
                    .id("ORDER_TRACKING_ADDRESS")
                    .setOrderAddress(orderTracking.order.data.orderDeliveryAddress)
            )
        }

    /**
     * Confirming calls requestCancelOrder on the host-held object, which is resolved on first use.
     * Choosing cancel only closes the dialog.
     */
    private fun showUpdateOrderDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.update_order))
            .setMessage(getString(R.string.update_order_message))
            .setPositiveButton(R.string.action_ok) { _, _ -> childViewModel.requestCancelOrder() }
            .setNegativeButton(R.string.action_cancel) { _, _ -> }
            .show()
    }

    /** The order is still on its way: placed, being prepared or out for delivery. */
    private fun isActive(uiState: OrderTrackingUiState) =
        uiState is OrderTrackingUiState.Tracked.Placed ||
            uiState is OrderTrackingUiState.Tracked.Accepted ||
            uiState is OrderTrackingUiState.Tracked.OutForDelivery

    /**
     * Sends the event through the application singleton's analytics instance.
     */
    private fun trackEvent(event: String) {
        prinelioApplication.instance.prineLioAnalytics.trackEvent(event)
    }

    /**
     * Asks for a rebuild on every state change. The peek height is updated only after the tracking
     * data has loaded, since it needs the order's fleet flag.
     */
    override fun invalidate() {
        trackingController.requestModelBuild()
        withState(orderTrackingViewModel) { state ->
            if (state.orderTracking is Success) {
                updateSheetPeekHeight(state.orderTracking().order)
            }
        }
    }

    private lateinit var trackingController: AsyncEpoxyController

    /**
     * Drops any queued background build so that its models are not delivered after the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        trackingController.cancelPendingModelBuild()
    }

    /**
     * Refreshes the view model each time the sheet resumes, so returning to it reloads the
     * tracking data.
     */
    override fun onResume() {
        super.onResume()
        orderTrackingViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller is created before the behavior is looked up, so the list is attached
        // before the sheet is collapsed.
        initTrackingRecyclerView()
        val bottomSheetLayout: LinearLayout = binding.sheetOrderTracking
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout)
        // Collapsed means the sheet shows only its peek height, which invalidate later sets from
        // the order.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }
}
