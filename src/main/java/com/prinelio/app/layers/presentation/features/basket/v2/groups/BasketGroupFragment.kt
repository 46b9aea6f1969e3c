/*
 * Shows a group basket screen and turns presenter callbacks into list state, dialogs, analytics
 * events and host navigation. The list is built by a GroupsController holding a GroupsState;
 * nearly every update reads currentData, copies it with one or a few fields changed, and passes
 * the copy back through setData. User actions, menu choices and dialog buttons are forwarded to
 * the injected GroupsPresenter, which calls back through the BasketGroupView methods. The
 * presenter is started in onCreate, the basket is loaded in each onStart, and pending requests are
 * cancelled in onStop. The host must implement GroupActionListener, which receives back, finish,
 * branch and people events, and errors go through handleError before the base class sees them.
 */
package com.prinelio.app.layers.presentation.features.basket.v2.groups

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import app.analytics.AnalyticsParams
import app.analytics.DisplayLabels
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.prinelio.app.R
import app.ui.binding.BasketFragmentBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.entities.exceptions.BasketBelowMinimumOrderValue
import com.prinelio.app.layers.entities.exceptions.BranchClosedError
import com.prinelio.app.layers.entities.exceptions.BranchNotDeliveringError
import com.prinelio.app.layers.entities.exceptions.BranchNotDeliveringToZoneError
import com.prinelio.app.layers.entities.exceptions.RestaurantNotDeliveringToZoneError
import com.prinelio.app.layers.presentation.components.BranchClosedFragment
import com.prinelio.app.layers.presentation.components.ErrorSheetFragment
import com.prinelio.app.layers.presentation.features.items.edit.EditItemActivity
import com.prinelio.app.layers.presentation.subfeatures.groups.people.GroupPeopleView
import com.prinelio.datasource.remote.model.basket.BasketItem
import com.prinelio.datasource.remote.model.basket.BasketRestaurant
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse
import com.prinelio.datasource.remote.model.basket.Receipt
import com.prinelio.datasource.remote.model.others.Promo
import app.di.ConfigurationDataSource
import app.presenter.BasePresenter
import app.deeplink.openLink as openDeepLink
import app.errors.BasketPlacedException
import app.errors.NotFoundException
import group.GroupMember
import javax.inject.Inject
import basket.mapper.toCartItem
import basket.mapper.toPromoInfo
import basket.mapper.toReceiptInfo
import basket.mapper.toRestaurantInfo
import app.promo.PromoCodeFragmentV2MvRx
import app.basket.di.BasketRepository
import app.util2.DialogHelper
import app.util2.formatDecimal2

/**
 * Acts as the presenter's view, the list's action handler and the listener for the branch-closed,
 * error and promo sheets it opens, so those sheets call straight back into this fragment.
 */
class BasketGroupFragment : GroupsBaseFragment<BasketFragmentBinding>(),
    BasketGroupView, BasketGroupActions,
    BranchClosedFragment.BranchClosedListener, BasePresenter, ErrorSheetFragment.ErrorDismissListener,
    PromoCodeFragmentV2MvRx.OnPromoChangeListener {

    @Inject
    internal lateinit var settings: ConfigurationDataSource

    @Inject
    internal lateinit var imageLoader: BasketRepository

    /**
     * Every user action ends in a call on this presenter; it is started in onCreate, used again in
     * onStart and cancelled in onStop.
     */
    @Inject
    internal lateinit var groupsPresenter: GroupsPresenter

    /**
     * Set only by setMinimumOrderValue and read only when a BasketBelowMinimumOrderValue error
     * arrives, so the warning shows the last value the presenter supplied, or 0.0 if it never
     * supplied one.
     */
    private var minimumOrderValue: Double = 0.0
    /**
     * Assigned in onAttach and cleared in onDetach; every use goes through ?. so host callbacks
     * are silently skipped while the fragment is detached.
     */
    private var listener: GroupActionListener? = null
    /**
     * Holds the dialog from the latest showProgress call; hideProgress and isLoading both read it,
     * and it is never reset to null, so isLoading relies on isShowing.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Read in onPrepareOptionsMenu; showMenuItems and hideMenuItems flip it and invalidate the
     * menu so that method runs again.
     */
    private var menuItemsVisible = false

    /**
     * Read from the arguments once, on first use; it falls back to an empty string when the
     * fragment was built without newInstance.
     */
    private val basketUuid by lazy { arguments?.getString(BASKET_UUID_KEY).orEmpty() }
    /**
     * Both flags default to false when the argument is missing, giving a non-admin, editable
     * screen.
     */
    private val isAdminView by lazy { arguments?.getBoolean(ADMIN_VIEW_KEY) ?: false }
    private val isViewOnly by lazy { arguments?.getBoolean(VIEW_ONLY_KEY) ?: false }
    /**
     * Created on first access and seeded with a default state carrying the admin flag and
     * loading=false, which the copy-based updates below then build on.
     */
    val controller by lazy {
        GroupsController(getString(R.string.label_your_order), this).apply {
            // Place default state
            val defaultState = GroupsState(isAdmin = isAdminView, loading = false)
            setData(defaultState)
        }
    }

    /**
     * Contract the host activity must fulfil; onAttach throws if it does not.
     */
    interface GroupActionListener {
        fun onFinish2()
        fun onBack()
        fun openBranch(branchShortCode: String, showDelete: Boolean, uuid: String?)
        fun onPeopleChanged(restaurantName: String, users: GroupPeopleView.AvatarsData, isLocked: Boolean)
    }

    /**
     * Argument keys for newInstance, plus request, result and menu ids used in onActivityResult
     * and the options menu.
     */
    companion object Factory {
        private const val BASKET_UUID_KEY = "basket_UUID"
        private const val VIEW_ONLY_KEY = "view_only"
        private const val ADMIN_VIEW_KEY = "admin_view"
        /**
         * Only REQUEST_ITEM_EDIT_NEW is matched as a request code; 102 and 103 are compared
         * against the result code in handleActivityResultCode.
         */
        private const val REQUEST_ITEM_EDIT_NEW = 2
        private const val REQUEST_ITEM_EDIT_DELETE = 102
        private const val CLOSE_ORDER = 103
        /**
         * Menu item ids given to menu.add and matched again in onOptionsItemSelected.
         */
        private const val ITEM_DELETE = 1001
        private const val CANCEL_ORDER = 1000

        /**
         * Packs the three values into the arguments Bundle, which the lazy properties above read
         * back on first use.
         */
        fun newInstance(basketUUID: String, adminView: Boolean, viewOnly: Boolean): BasketGroupFragment {
            val fragment = BasketGroupFragment()
            val args = Bundle()
            args.putString(BASKET_UUID_KEY, basketUUID)
            args.putBoolean(ADMIN_VIEW_KEY, adminView)
            args.putBoolean(VIEW_ONLY_KEY, viewOnly)
            fragment.arguments = args
            return fragment
        }
    }

    override fun addUser(userUUID: String) = addUserToList(userUUID)

    /**
     * Appends to the current selection list and republishes a state copy; a repeated UUID is added
     * again, and with no current state the copy is null.
     */
    override fun addSelectedItem(basketItemUUID: String) {
        controller.let {
            val data = it.currentData
            val items = data?.selectedItems ?: mutableListOf()
            items.add(basketItemUUID)
            it.setData(data?.copy(selectedItems = items))
        }
    }

    /**
     * MutableList.remove drops only the first matching UUID and does nothing if it is absent.
     */
    override fun removeSelectedItem(basketItemUUID: String) {
        controller.let {
            val data = it.currentData
            val items = data?.selectedItems ?: mutableListOf()
            items.remove(basketItemUUID)
            it.setData(data?.copy(selectedItems = items))
        }
    }

    /**
     * Routes a single toggle to the same helpers used by addUser.
     */
    override fun updateUserSelection(selected: Boolean, userUUID: String) {
        if (selected) {
            addUserToList(userUUID)
        } else {
            removeUserFromList(userUUID)
        }
    }

    override fun openLink(link: String) {
        openDeepLink(requireContext(), link)
    }

    override fun onActionClicked() {
        listener?.onBack()
    }

    /**
     * Turns editing off in the list state; enableEditing turns it back on.
     */
    override fun refreshController() {
        controller.also {
            val data = it.currentData
            it.setData(data?.copy(editable = false))
        }
    }

    override fun setMinimumOrderValue(minimumOrderValue: Double) {
        this.minimumOrderValue = minimumOrderValue
    }

    override fun deleteItem(basketItemUUID: String) {
        groupsPresenter.deleteBasketItem(basketUuid, basketItemUUID)
    }

    override fun removeItem(basketItemUUID: String) {
        groupsPresenter.removeBasketItem(basketItemUUID)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BasketFragmentBinding =
        BasketFragmentBinding::inflate

    private fun setupRecycler() {
        binding.rvBasket.adapter = controller.adapter
    }

    /**
     * Only the no-longer-active, placed and cancelled sheets close the screen on dismissal; any
     * other error type leaves it open.
     */
    override fun onErrorDismissed(errorType: ErrorSheetFragment.ErrorType) {
        when (errorType) {
            ErrorSheetFragment.ErrorType.NO_LONGER_ACTIVE,
            ErrorSheetFragment.ErrorType.PLACED,
            ErrorSheetFragment.ErrorType.CANCELLED -> dismissBasket()
            else -> Unit
        }
    }

    override fun shareBasket() {
        groupsPresenter.unlockGroup(basketUuid)
    }

    /**
     * Clears the empty, refreshing and min-order-warning flags together, in a single setData call.
     */
    override fun resetData() {
        controller.also {
            val data = it.currentData
            it.setData(data?.copy(empty = false, refreshing = false, minOrderWarning = false))
        }
    }

    override fun setMembers(members: List<GroupMember>) {
        controller.also {
            val data = it.currentData
            it.setData(data?.copy(members = members))
        }
    }

    /**
     * Dismisses only the dialog from the latest showProgress call; it does nothing if showProgress
     * was never called.
     */
    override fun hideProgress() {
        progressDialog?.dismiss()
    }

    /**
     * startLoading and reloadBasket toggle the loading flag that isLoading reads when checkout is
     * tapped.
     */
    override fun startLoading() {
        controller.also {
            val data = it.currentData
            it.setData(data?.copy(loading = true))
        }
    }

    override fun reloadBasket() {
        controller.also {
            val data = it.currentData
            it.setData(data?.copy(loading = false))
        }
    }

    // region Action handlers

    override fun trackShareGroup(restaurantName: String, restaurantUUID: String, isAdminUser: Boolean) {
        // Sends one analytics event with four parameters; User Type is "Admin" or "Member"
        // depending on the flag passed in.
        prinelioApplication.getApplicationInstance().prineLioAnalytics.trackEventWithParams(
            "Action: Share Group",
            AnalyticsParams().put("Restaurant Name", restaurantName)
                .put("Restaurant UUID", restaurantUUID)
                .put("User Type", if (isAdminUser) "Admin" else "Member")
                .put("SourceScreen", "Basket")
        )
    }

    /**
     * Called by the promo sheet after a change and reloads the whole group basket, so totals and
     * the promo come back from the presenter.
     */
    override fun onPromoRefresh() {
        groupsPresenter.loadGroupBasket(basketUuid)
    }

    override fun showPeopleDialog() {
        DialogHelper.showProceedEditErrorSheet(childFragmentManager, this)
    }

    override fun clearBasket() {
        groupsPresenter.showBranchCode()
    }

    override fun trackEditItemAction() {
        prinelioApplication.getApplicationInstance().prineLioAnalytics.trackEvent("Action: Edit Item")
    }

    override fun showRemoveDialog() {
        DialogHelper.showProceedDeleteErrorSheet(childFragmentManager, this)
    }

    override fun onGroupPeopleSelected(restaurantUUID: String, groupPeopleData: GroupPeopleView.AvatarsData, isSelected: Boolean) {
        listener?.onPeopleChanged(restaurantUUID, groupPeopleData, isSelected)
    }

    override fun leaveBasket() {
        groupsPresenter.deletePromo(basketUuid)
    }

    override fun showInputDialog(code: String?, value: String?) {
        PromoCodeFragmentV2MvRx.show(childFragmentManager, code, null, value)
    }

    /**
     * Both promo calculations are delegated to the presenter; the fragment keeps no promo rules of
     * its own.
     */
    override fun isPromoApplicable(promoMinOrderValue: Long, orderPrice: Double): Boolean {
        return groupsPresenter.isPromoMinimumMet(promoMinOrderValue, orderPrice)
    }

    /**
     * Converts the basket item to a cart item for the edit screen; its result is handled in
     * onActivityResult only when it arrives under REQUEST_ITEM_EDIT_NEW.
     */
    override fun openEditItem(basketItem: BasketItem) {
        val item = basketItem.toCartItem()
        EditItemActivity.startGroupItemEdit(this, basketUuid, item)
    }

    override fun submitCheckout() {
        groupsPresenter.shareGroupBasket()
    }

    /**
     * Returns true when the error was shown here, so only unmatched errors fall through to the
     * base's showError. Each check returns early, so the first matching type wins.
     */
    fun handleError(error: Throwable): Boolean {
        // Shows a toast first, then asks the host to finish, because the basket no longer exists.
        if (error is NotFoundException) {
            DialogHelper.showToast(requireContext(), getString(R.string.message_order_no_longer_active), 0)
            dismissBasket()
            return true
        }

        if (error is BranchClosedError) {
            DialogHelper.showBranchClosedSheet(childFragmentManager, this)
            return true
        }

        if (error is BranchNotDeliveringError) {
            DialogHelper.showBranchNotDeliveringSheet(childFragmentManager, this)
            return true
        }

        if (error is RestaurantNotDeliveringToZoneError) {
            DialogHelper.showNotDeliveringSheet(childFragmentManager, this)
            return true
        }

        if (error is BranchNotDeliveringToZoneError) {
            DialogHelper.showNotDeliveringToZoneSheet(childFragmentManager, this)
            return true
        }

        // Uses the stored minimumOrderValue, not a value carried by the error, to fill in the
        // warning.
        if (error is BasketBelowMinimumOrderValue) {
            updateMinimumOrderWarning(minimumOrderValue)
            return true
        }

        if (error is BasketPlacedException) {
            DialogHelper.showPlacedErrorSheet(childFragmentManager, this)
            return true
        }

        // Unmatched errors return false so that showError passes them on to the base class.
        return false
    }

    override fun showError(e: Throwable) {
        // The screen handles the errors it knows; the base handles the rest.
        if (!handleError(e)) super.showError(e)
    }

    override fun setLoading(value: Boolean) {
    }

    /**
     * Stores the amount and raises the warning flag in one state copy; resetData lowers the flag
     * again.
     */
    private fun updateMinimumOrderWarning(minimumOrderValue: Double) {
        controller.also {
            val data = it.currentData
            it.setData(data?.copy(minimumOrderValue = minimumOrderValue, minOrderWarning = true))
        }
    }

    /**
     * Each call replaces the stored reference, so hideProgress and isLoading only see the newest
     * dialog.
     */
    override fun showProgress() {
        progressDialog = DialogHelper.showProgressDialogCancelable(requireContext(), R.string.message_loading, false)
    }

    /**
     * The scrollToTop flag is set whether or not shouldScroll is true, and resetIdleState clears
     * it. When scrolling is asked for, a listener waits for the next model build, removes itself
     * so it fires once, and then scrolls to position 0, so the scroll runs after the new models
     * are in the adapter.
     */
    override fun scrollToTopAfterBuild(shouldScroll: Boolean) {
        controller.apply {
            setData(currentData?.copy(scrollToTop = true))
        }

        if (shouldScroll) {
            controller.addModelBuildListener(object : OnModelBuildFinishedListener {
                override fun onModelBuildFinished(result: DiffResult) {
                    // Run only once
                    controller.removeModelBuildListener(this)
                    // Scroll to top after build
                    binding.rvBasket.scrollToPosition(0)
                }
            })
        }
    }

    /**
     * Writes the item count as plain text, formats the total to two decimals inside the label
     * string, and shows the checkout button whenever a summary arrives.
     */
    override fun updateBasketSummary(count: Int, total: Double, replacementTotal: Double) {
        binding.tvBasketQuantity.text = "$count"
        binding.btnGoToCheckout.visibility = View.VISIBLE
        binding.tvOrderTotal.text = getString(R.string.label_text_egp, total.formatDecimal2())
    }

    override fun setRestaurantDetails(restaurantDetails: BasketRestaurant) {
        controller.also {
            val data = it.currentData
            it.setData(data?.copy(restaurant = restaurantDetails.toRestaurantInfo()))
        }
    }

    override fun setReceipt(receipt: Receipt) {
        controller.apply {
            val data = currentData
            setData(data?.copy(receipt = receipt.toReceiptInfo()))
        }
    }

    /**
     * With no current state it publishes null. Otherwise a null promo clears the promo, and
     * promoError is set only when the minimum is not met, so a later call with the minimum met
     * clears an old message.
     */
    override fun applyPromo(promo: Promo?, isMinValueNotMet: Boolean, minimumPromoValue: Double) {
        controller.also {
            val data = it.currentData
            if (data != null) {
                val promoInfo = promo?.toPromoInfo()
                val message =
                    if (isMinValueNotMet) getString(R.string.error_promo_min_order, minimumPromoValue.formatDecimal2()) else null
                it.setData(data.copy(promo = promoInfo, promoError = message))
            } else {
                it.setData(null)
            }
        }
    }

    override fun getPromoDiscount(promoMinOrderValue: Long, orderPrice: Double): Double {
        return groupsPresenter.getPromoRemainingAmount(promoMinOrderValue, orderPrice)
    }

    /**
     * invalidateOptionsMenu makes the system call onPrepareOptionsMenu again, which applies the
     * new flag to every item.
     */
    override fun showMenuItems() {
        menuItemsVisible = true
        requireActivity().invalidateOptionsMenu()
    }

    override fun hideMenuItems() {
        menuItemsVisible = false
        requireActivity().invalidateOptionsMenu()
    }

    // endregion

    private fun removeUserFromList(userUUID: String) {
        controller.also {
            val data = it.currentData
            val users = data?.selectedUsers ?: mutableListOf()
            users.remove(userUUID)
            it.setData(data?.copy(selectedUsers = users))
        }
    }

    /**
     * Appends without checking for duplicates, so calling it twice with the same user lists them
     * twice.
     */
    private fun addUserToList(userUUID: String) {
        controller.also {
            val data = it.currentData
            val users: MutableList<String> = data?.selectedUsers ?: mutableListOf()
            users.add(userUUID)
            it.setData(data?.copy(selectedUsers = users))
        }
    }

    /**
     * True while the list state says loading or the stored progress dialog is on screen; the
     * checkout click passes this to the presenter.
     */
    override fun isLoading(): Boolean {
        return controller.currentData?.loading == true || (
                progressDialog != null && progressDialog!!.isShowing)
    }

    /**
     * The positive button asks the presenter to leave the group for this basket; the negative
     * button only closes the dialog.
     */
    override fun confirmLeaveGroup() {
        DialogHelper.showDialogResourcesTwoButtons(
            requireContext(),
            R.string.title_confirm_leave_group,
            R.string.message_confirm_leave_group,
            R.string.action_remove_all,
            R.string.action_cancel,
            { dialog, which -> onConfirmLeaveGroup(dialog, which) },
            { dialog, which -> dismissLeaveDialog(dialog, which) }
        )
    }

    private fun onConfirmLeaveGroup(dialog: DialogInterface, which: Int) {
        groupsPresenter.leaveGroup(basketUuid)
    }

    private fun dismissLeaveDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    override fun showCheckoutButton() {
        binding.btnGoToCheckout.visibility = View.VISIBLE
    }

    override fun hideCheckoutButton() {
        binding.btnGoToCheckout.visibility = View.GONE
    }

    override fun showMembersDialog() {
        DialogHelper.showLockedErrorSheet(childFragmentManager, this)
    }

    /**
     * The positive button asks the presenter to delete the basket; the negative button only closes
     * the dialog.
     */
    override fun confirmCancelGroup() {
        DialogHelper.showDialogResourcesTwoButtons(
            requireContext(),
            R.string.title_confirm_cancel_group,
            R.string.body_confirm_cancel_group,
            R.string.action_admin_leave_group,
            R.string.action_cancel,
            { dialog, which -> onConfirmCancelGroup(dialog, which) },
            { dialog, which -> dismissCancelDialog(dialog, which) }
        )
    }

    /**
     * The body is the message, a colon, then the names joined by joinToString's ", " default, e.g.
     * ["Soup", "Salad"] gives "<message>: Soup, Salad". Confirming asks the presenter to retry the
     * unavailable items for this basket.
     */
    override fun confirmBulkDelete(itemNames: MutableList<String>) {
        val body = "${getString(R.string.message_delete_items_with_errors)}: ${itemNames.joinToString()}"
        DialogHelper.showDialogTwoButtons(
            context,
            getString(R.string.title_bulk_delete_items),
            body,
            R.string.action_delete,
            R.string.action_cancel,
            { dialog, which -> onConfirmBulkDelete(dialog, which) },
            { dialog, which -> dismissDialog(dialog, which) }
        )
    }

    override fun enableEditing() {
        controller.also {
            val data = it.currentData
            it.setData(data?.copy(editable = true))
        }
    }

    override fun setRefreshing() {
        controller.also {
            val data = it.currentData
            it.setData(data?.copy(refreshing = true))
        }
    }

    /**
     * The admin flag comes from the presenter here, not from the isAdminView argument, and the
     * restaurant fields come from the summary response.
     */
    override fun trackCheckout(groupBasket: GroupBasketSummaryResponse) {
        val isAdminUser = groupsPresenter.isAdmin()
        prinelioApplication.getApplicationInstance().prineLioAnalytics.trackEventWithParams(
            "Action: Proceed to Checkout",
            AnalyticsParams().put("Basket ID", groupBasket.uuid)
                .put("Basket Type", DisplayLabels.groupLabel(true))
                .put("Restaurant Name", groupBasket.ref.restaurant.name)
                .put("Restaurant UUID", groupBasket.ref.restaurant.uuid)
                .put("User Type", if (isAdminUser) "Admin" else "Member")
        )
    }

    override fun trackUnlockBasket(restaurantName: String, restaurantUUID: String) {
        prinelioApplication.getApplicationInstance().prineLioAnalytics.trackEventWithParams(
            "Action: Unlock Basket",
            AnalyticsParams().put("Restaurant Name", restaurantName)
                .put("Restaurant UUID", restaurantUUID)
        )
    }

    override fun trackCancelGroup(restaurantName: String, restaurantUUID: String) {
        prinelioApplication.getApplicationInstance().prineLioAnalytics.trackEventWithParams(
            "Action: Cancel Group",
            AnalyticsParams().put("Restaurant Name", restaurantName)
                .put("Restaurant UUID", restaurantUUID)
        )
    }

    override fun trackLeaveGroup(restaurantName: String, restaurantUUID: String) {
        prinelioApplication.getApplicationInstance().prineLioAnalytics.trackEventWithParams(
            "Action: Leave Group",
            AnalyticsParams().put("Restaurant Name", restaurantName)
                .put("Restaurant UUID", restaurantUUID)
        )
    }

    override fun showEmptyState() {
        controller.also {
            val data = it.currentData
            it.setData(data?.copy(empty = true))
        }
    }

    override fun resetIdleState() {
        controller.also {
            val data = it.currentData
            it.setData(data?.copy(scrollToTop = false))
        }
    }

    /**
     * Opens the branch through the host with showDelete false and no uuid.
     */
    override fun onBranchClosed(branchShortCode: String) {
        listener?.openBranch(branchShortCode, false, null)
    }

    /**
     * Fails fast with a RuntimeException if the host does not implement GroupActionListener, so
     * later listener calls can assume the contract.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is GroupActionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * The button starts hidden until the presenter calls showCheckoutButton or
     * updateBasketSummary.
     */
    private fun setupCheckoutButton() {
        binding.btnGoToCheckout.visibility = View.GONE
        binding.btnGoToCheckout.setOnClickListener { onCheckoutClicked(it) }
    }

    /**
     * Passes the current loading state along, so the presenter can decide whether to proceed while
     * work is in flight.
     */
    private fun onCheckoutClicked(view: View) {
        groupsPresenter.updateGroupPeople(isLoading())
    }

    private fun onConfirmBulkDelete(dialog: DialogInterface, which: Int) {
        groupsPresenter.retryUnavailableItems(basketUuid)
    }

    private fun onConfirmCancelGroup(dialog: DialogInterface, which: Int) {
        groupsPresenter.deleteBasket()
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun dismissCancelDialog(
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
    }

    /**
     * CLOSE_ORDER finishes the screen. REQUEST_ITEM_EDIT_DELETE reads the "uuid" extra, which
     * falls back to an empty string, and deletes that item from this basket. Every other result
     * code is ignored.
     */
    private fun handleActivityResultCode(resultCode: Int, data: Intent?) {
        when (resultCode) {
            CLOSE_ORDER -> dismissBasket()
            REQUEST_ITEM_EDIT_DELETE -> {
                val itemUUID = data?.getStringExtra("uuid").orEmpty()
                // Delete item on REQUEST_ITEM_EDIT_DELETE result
                deleteItem(itemUUID)
            }
            else -> {
                // No action for other results
            }
        }
    }

    /**
     * Results for any other request code reach only the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_ITEM_EDIT_NEW -> handleActivityResultCode(resultCode, data)
        }
    }

    /**
     * Drops the host reference so that callbacks after detach become no-ops.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * View-only screens register no options menu at all; the presenter is started here, before the
     * view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(!isViewOnly)

        groupsPresenter.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCheckoutButton()
        setupRecycler()
    }

    /**
     * Admins get a cancel-order item and everyone else a leave-group item, so the menu always
     * holds exactly one item, shown as an action.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val option: MenuItem = if (isAdminView) {
            menu.add(Menu.NONE, CANCEL_ORDER, Menu.NONE, R.string.action_cancel_order)
        } else {
            menu.add(Menu.NONE, ITEM_DELETE, Menu.NONE, R.string.action_leave_group)
        }
        option.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    /**
     * Applies menuItemsVisible to every item, which hides the single item until the presenter
     * calls showMenuItems.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.setVisible(menuItemsVisible)
        }
    }

    /**
     * Each id only asks the presenter for the next step; the result of super is returned in every
     * case, including for these two ids.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ITEM_DELETE -> groupsPresenter.showAddItemsScreen()
            CANCEL_ORDER -> groupsPresenter.showBasketActions()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Reloads the basket every time the fragment starts, so returning from the edit screen or
     * another app shows fresh data.
     */
    override fun onStart() {
        super.onStart()

        groupsPresenter.loadGroupBasket(basketUuid)
    }

    /**
     * Pending requests are cancelled before super.onStop, so their results do not arrive while the
     * fragment is stopped.
     */
    override fun onStop() {
        groupsPresenter.cancelPendingRequest()
        super.onStop()
    }

    /**
     * Asks the host to finish; does nothing while detached because listener is null then.
     */
    override fun dismissBasket() {
        listener?.onFinish2()
    }
}
