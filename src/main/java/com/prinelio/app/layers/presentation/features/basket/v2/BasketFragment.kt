/*
 * Runs the basket screen by keeping one BasketUIState in the Epoxy-based BasketController and
 * redrawing it through controller.setData whenever state changes; almost every view callback
 * copies controller.currentData, changes a few fields and sets it back. Control starts in
 * onViewCreated, which wires the buttons and the list before asking the presenter to refresh. The
 * presenter then calls back into the BasketView methods with summary, items, errors and navigation
 * requests. User actions go either to the presenter or to the hosting activity through
 * BasketFragmentListener, and most are ignored while the state's isLoading flag is set. Basket
 * deletion waits for a confirmation dialog whose button choice is turned into an Rx stream by a
 * PublishSubject.
 */
package com.prinelio.app.layers.presentation.features.basket.v2

import app.analytics.PrinelioEventLogger
import app.analytics.EventLogger
import app.analytics.ParameterKey
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.prinelio.app.R
import app.ui.binding.BasketFragmentBinding
import com.prinelio.app.layers.entities.exceptions.BasketBelowMinimumOrderValue
import com.prinelio.app.layers.entities.exceptions.BranchClosedError
import com.prinelio.app.layers.entities.exceptions.BranchNotDeliveringError
import com.prinelio.app.layers.entities.exceptions.BranchNotDeliveringToZoneError
import com.prinelio.app.layers.entities.exceptions.RestaurantNotDeliveringToZoneError
import com.prinelio.app.layers.presentation.components.BranchClosedFragment
import com.prinelio.app.layers.presentation.features.basket.BasketPresenter
import com.prinelio.app.layers.presentation.features.basket.BasketView
import com.prinelio.app.layers.presentation.features.basket.TwoButtonDialogFragment
import com.prinelio.app.layers.presentation.features.items.edit.EditItemActivity
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingActivityV2
import com.prinelio.app.layers.presentation.features.order.tracking.cancel.CancelReasonsMvRxBottomSheetFragment
import com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable.ItemUnavailableFragment
import com.prinelio.datasource.local.model.UserInfo
import app.config.RemoteConfig
import app.basket3.BasketItemDomain
import app.basket3.BasketRestaurant2
import app.basket3.BasketSummary
import app.errors.BasketNotFoundException
import basket.mapper.sumItemQuantities
import app.prefs.LocaleHelper
import util.ext.replaceChildFragment as showFragment
import app.promo.PromoCodeFragmentV2MvRx
import app.model.LocalDataStore
import app.support.IntercomManager
import app.util2.DialogHelper
import app.util2.formatDecimal2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class BasketFragment : BasketBaseFragment<BasketFragmentBinding>(), BasketView, BasketController.BasketListener,
    BranchClosedFragment.BranchClosedListener, PromoCodeFragmentV2MvRx.OnPromoChangeListener {

    //region Fields
    private val userInfo: UserInfo = LocalDataStore.getUserInfo()
    private val analyticLogger: EventLogger = PrinelioEventLogger()
    /**
     * Computed on first use from the context attached at that moment and then fixed. It is only
     * sent as the Language parameter of the delete-basket event.
     */
    private val languageCode: String by lazy { if (LocaleHelper.isArabic(context)) "Ar" else "En" }
    /**
     * Set in onAttach and cleared in onDetach. Every call goes through ?., so host callbacks are
     * silently skipped while the fragment is detached.
     */
    private var listener: BasketFragmentListener? = null
    /**
     * Must be assigned before onViewCreated, which calls refreshBasket. The back callback and
     * every click handler also read it.
     */
    lateinit var presenter: BasketPresenter

    /**
     * Seeds the controller with a non-loading state, so the copy(...) calls elsewhere have a state
     * to build on. The first access, at the latest setupRecyclerView, creates it with this
     * fragment as its listener.
     */
    val controller: BasketController by lazy {
        BasketController(this).apply {
            setData(BasketUIState(isLoading = false))
        }
    }

    /**
     * Enabled from the start, so it takes over back handling from the activity. It logs the exit,
     * reports RESULT_OK and finishes the whole host activity rather than popping the fragment.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            presenter.logBackFromBasket(controller.currentData?.isReplacementBasket ?: false)
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }
    //endregion

    //region Lifecycle Methods
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Buttons and the adapter are set up before the first refresh, so data pushed by the
        // presenter finds listeners and the adapter in place.
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
        setupRecyclerView()
        presenter.refreshBasket()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement BasketFragmentListener; any other context fails fast with a
        // RuntimeException during attach.
        if (context is BasketFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the dispatcher only uses the
        // callback while the fragment is started and removes it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backCallback)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // 1002: help on a replacement basket, 1001: start a group order
        val item = if (controller.currentData?.isReplacementBasket == true)
            menu.add(Menu.NONE, 1002, Menu.NONE, getString(R.string.action_help))
        else
            menu.add(
                Menu.NONE, 1001, Menu.NONE, RemoteConfig.getLocalizedString(
                    requireContext(), "Start_group_Basketscreen_EN", "Start_group_Basketscreen_AR"
                )
            )
        // Forces the single item into the toolbar instead of the overflow menu.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both items do nothing while loading. The method returns the base result in every case
        // rather than reporting the click as consumed.
        when (item.itemId) {
            1001 -> if (!isLoading()) onHelpClick()
            1002 -> if (!isLoading()) presenter.contactSupport(
                controller.currentData?.isReplacementBasket ?: false,
                controller.currentData?.replacementOrderUUID
            )
        }
        return super.onOptionsItemSelected(item)
    }

    override val bindingInflater: (
        LayoutInflater, ViewGroup?, Boolean
    ) -> BasketFragmentBinding = BasketFragmentBinding::inflate

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are passed to the base only and ignored here.
        when (requestCode) {
            // request code of the edit item screen
            2 -> handleEditItemResult(resultCode, data)
        }
    }
    //endregion

    //region Public Methods
    companion object {
        fun newInstance() = BasketFragment()
    }

    //region Basket View Methods
    override fun onOrderDetailsClick(restaurantName: String?, restaurantUuid: String?) {
        // Shows the delete confirmation first. The basket is deleted only if the user picks the
        // confirm button; cancel completes without any change.
        if (!isLoading()) {
            getBasketDeleteCompletable()
                .flatMapCompletable { deleteBasketOrNothing(it, restaurantName, restaurantUuid) }
                .subscribe()
        }
    }

    override fun getPromoDiscount(promoMinOrderValue: Long, orderPrice: Double): Double {
        return presenter.calculatePromoRemaining(promoMinOrderValue, orderPrice)
    }

    override fun isPromoApplicable(promoMinOrderValue: Long, orderPrice: Double): Boolean {
        return presenter.isPromoMinimumMet(promoMinOrderValue, orderPrice)
    }

    override fun clearBasket() {
        // Despite the name, only the price-changed, item-unavailable and minimum-order error flags
        // are reset; items, totals and other state stay as they were.
        controller.setData(
            controller.currentData?.copy(
                isErrorPriceChanged = false,
                isErrorItemNotAvailable = false,
                isErrorMinOrderValue = false
            )
        )
    }

    override fun onRefresh() {
        // A refresh request is handed to the host as a failed load.
        listener?.onBasketLoadFailed()
    }

    override fun startLoading() {
        // isLoading() reads this flag, so setting it blocks the guarded buttons and menu items
        // until hideProgress clears it.
        controller.setData(controller.currentData?.copy(isLoading = true))
    }

    override fun hideProgress() {
        controller.setData(controller.currentData?.copy(isLoading = false))
    }

    override fun onRestaurantClick(branchShortCode: String?) {
        if (!isLoading()) {
            // A null short code is sent to the host as an empty string.
            listener?.openBranch(
                branchShortCode ?: "",
                controller.currentData?.isReplacementBasket ?: false,
                controller.currentData?.replacementOrderUUID
            )
        }
    }

    override fun onReplacementClick(branchShortCode: String?) {
        presenter.logChooseReplacements(branchShortCode)
    }

    override fun onPromoRefresh() {
        presenter.refreshBasket()
    }

    override fun showPriceChangedError() {
        controller.setData(controller.currentData?.copy(isErrorPriceChanged = true))
    }

    override fun showItemsChangedError() {
        // animateError stays true until onErrorAnimationEnd clears it.
        controller.setData(controller.currentData?.copy(animateError = true, isErrorItemNotAvailable = true))
    }

 override fun showBasketSummary(
        replacement: Boolean,
        replacementOrderUuid: String?,
        unavailableItems: List<BasketItemDomain>,
        availableItems: List<BasketItemDomain>,
        unavailableOrderCount: Int,
        showAddItemsButton: Boolean,
        showChooseReplacementsButton: Boolean,
        basketSummaryTitleRes: Int,
        showPriceChangeDialog: Boolean
    ) {
        // Unavailable items go first in the combined list. For example, unavailable [A] and
        // available [B, C] give [A, B, C].
        controller.setData(
            controller.currentData?.copy(
                isReplacementBasket = replacement,
                orderDetailsTitleStringRes = basketSummaryTitleRes,
                numberOfUnavailableItems = unavailableOrderCount,
                unavailableItems = unavailableItems,
                availableItems = availableItems,
                basketItemsSortedByUnavailableFirst = unavailableItems + availableItems,
                showAddItemsButton = showAddItemsButton,
                showChooseReplacementsButton = showChooseReplacementsButton,
                replacementOrderUUID = replacementOrderUuid
            )
        )
        // Confirming is only possible with at least one available item and no pending price-change
        // dialog. With zero available items the button stays disabled even if it is visible.
        binding.btnConfirmOrder.isEnabled =
            availableItems.isNotEmpty() && !showPriceChangeDialog
        // Enabling the menu here means it is first built after the replacement flag has been
        // stored in the controller state.
        setHasOptionsMenu(true)
    }

    override fun showBasketItems(
        basket: BasketSummary,
        isReplacementBasket: Boolean
    ) {
        binding.tvBasketQuantity.text = basket.sumItemQuantities().toString()
        // A replacement basket shows Cancel and Confirm on a white bar. A normal basket shows only
        // Go to checkout on a transparent bar. These override the all-hidden defaults set in
        // setupButtons.
        if (isReplacementBasket) {
            binding.btnCancelOrder.visibility = View.VISIBLE
            binding.btnConfirmOrder.visibility = View.VISIBLE
            binding.btnGoToCheckout.visibility = View.GONE
            binding.layoutButtonsContainer.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            )
        } else {
            binding.btnGoToCheckout.visibility = View.VISIBLE
            binding.btnCancelOrder.visibility = View.GONE
            binding.btnConfirmOrder.visibility = View.GONE
            binding.layoutButtonsContainer.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.transparent
                )
            )
        }
        // Both total labels get the same receipt total. Only one of them matters for each of the
        // two button layouts above.
        binding.tvOrderTotal.text = getString(
            R.string.label_text_egp,
            basket.data.receipt.total.formatDecimal2()
        )
        binding.tvReplacementOrderTotal.text = getString(
            R.string.label_text_egp,
            basket.data.receipt.total.formatDecimal2()
        )
        val promoMinOrderValue = basket.data.promo?.minOrderValue
        val orderPrice = basket.data.receipt.subTotal
        var remainsToExceedMinPromoValue = 0.0
        var isErrorPromoMinOrderValue = false
        // Without a promo, or a promo without a minimum, remaining stays 0.0 and the error flag
        // stays false, so promoMinOrderValueErrorMsg below becomes null. The minimum is checked
        // against subTotal, not total.
        if (promoMinOrderValue != null) {
            isErrorPromoMinOrderValue = !presenter.isPromoMinimumMet(
                promoMinOrderValue,
                orderPrice
            )
            remainsToExceedMinPromoValue = presenter.calculatePromoRemaining(
                promoMinOrderValue,
                orderPrice
            )
        }
        controller.setData(
            controller.currentData?.copy(
                restaurant = basket.ref.restaurant,
                branch = basket.ref.branch,
                receipt = basket.data.receipt,
                categories = basket.data.categories,
                minimumOrderValue = basket.data.minimumOrderValue,
                remainsToExceedMinPromoValue = remainsToExceedMinPromoValue,
                isErrorPromoMinOrderValue = isErrorPromoMinOrderValue,
                promoCode = basket.data.promo?.code,
                promoMinOrderValueErrorMsg = if (isErrorPromoMinOrderValue) getString(
                    R.string.error_promo_min_order,
                    remainsToExceedMinPromoValue.formatDecimal2()
                ) else null

            )
        )
    }

    override fun showRestaurantInfo(
        basketUUID: String,
        groupLink: String,
        restaurantName: String,
        restaurantUUID: String
    ) {
        // Passes the four values unchanged to the host's group conversion.
        listener?.onConvertToGroup(
            basketUUID,
            groupLink,
            restaurantName,
            restaurantUUID
        )
    }

    override fun showSuggestions(itemNames: List<String>) {
        // Item names are joined with ", " after the message text. Delete confirms the unavailable
        // items through the presenter; Cancel only closes the dialog.
        DialogHelper.showDialogTwoButtons(
            context,

            getString(R.string.title_bulk_delete_items),

            "${getString(R.string.message_delete_items_with_errors)}: ${itemNames.joinToString()}",
            R.string.action_delete,
            R.string.action_cancel,
            { _, _ -> onDeleteItemsConfirmed() },
            { dialog, _ -> dialog.dismiss() }
        )
    }

    override fun showItemDetails(
        remoteBasketItem: BasketItemDomain,
        restaurantName: String?,
        restaurantUuid: String?,
        isReplacement: Boolean
    ) {
        // The edit screen is started from this fragment, so its result arrives in
        // onActivityResult.
        EditItemActivity.startItemEdit(
            this,
            remoteBasketItem,
            restaurantName,
            restaurantUuid,
            isReplacement
        )
    }

    override fun showError(e: Throwable) {
        // The screen handles the errors it knows; the base handles the rest.
        if (!handleError(e)) super.showError(e)
    }

    override fun setLoading(value: Boolean) {
    }

    fun handleError(error: Throwable): Boolean {
        // True means the error was shown here. Any other type falls through to the base's showError.
        when (error) {
            is BasketNotFoundException -> {
                // A missing basket closes the screen through the host instead of showing a
                // message.
                dismissView()
                return true
            }
            is BranchClosedError -> {
                // Each branch and zone sheet gets this fragment as its listener.
                DialogHelper.showBranchClosedSheet(childFragmentManager, this)
                return true
            }
            is BranchNotDeliveringError -> {
                DialogHelper.showBranchNotDeliveringSheet(childFragmentManager, this)
                return true
            }
            is BranchNotDeliveringToZoneError -> {
                DialogHelper.showNotDeliveringToZoneSheet(childFragmentManager, this)
                return true
            }
            is RestaurantNotDeliveringToZoneError -> {
                DialogHelper.showNotDeliveringSheet(childFragmentManager, this)
                return true
            }
            is BasketBelowMinimumOrderValue -> {
                showBasketBelowMinimum()
                return true
            }
        }
        return false
    }

    override fun onRestaurantRequested(restaurantUUID: String) {
        if (!isLoading()) {
            // Ignored while loading, like the other guarded actions.
            listener?.openCheckout(restaurantUUID)
        }
    }

    override fun showMessage(message: String?) {
        // Clears earlier Intercom user links before setting the given message as the order link,
        // then opens the help center.
        IntercomManager.resetUserLinks()
        IntercomManager.setOrderLink(message)
        IntercomManager.presentHelpCenter()
    }

    override fun onItemDeleteClick(
        basketItemUUID: String,
        principalRestaurantUUID: String?,
        principalRestaurantName: String?,
        branchShortCode: String?,
        principalRestaurantShortCode: String?
    ) {
        // The item's identifiers are passed with three flags: first order, replacement basket, and
        // whether the item-unavailable error is showing.
        presenter.editItem(
            basketItemUUID,
            principalRestaurantUUID,
            principalRestaurantName,
            branchShortCode,
            principalRestaurantShortCode,
            userInfo.totalOrderCount == 0,
            (controller.currentData?.isReplacementBasket ?: false),
            controller.currentData?.isErrorItemNotAvailable ?: false
        )
    }

    override fun onItemClick(basketItemUUID: String, branchShortCode: String?, restaurantUuidPrincipal: String?) {
        presenter.editItemFromBasket(
            basketItemUUID,
            branchShortCode,
            restaurantUuidPrincipal,
            controller.currentData?.isReplacementBasket ?: false,
            controller.currentData?.isErrorItemNotAvailable ?: false
        )
    }

    override fun onItemEditClick(
        basketItemUUID: String,
        itemName: String?,
        restaurantUuid: String?,
        branchShortCode: String?
    ) {
        // Passes the item name along with the identifiers and the replacement flag.
        presenter.removeItem(
            basketItemUUID,
            restaurantUuid,
            branchShortCode,
            itemName,
            controller.currentData?.isReplacementBasket ?: false
        )
    }

    override fun showGroupInvite(basketItemUUID: String, restaurantName: String?, restaurantUuid: String?) {
        // The dialog opens when this method is called. The item is marked as loading at
        // subscription, which happens right away, and is unmarked in doFinally after a confirm, a
        // cancel or an error. Errors are logged and swallowed, so the chain always ends complete.
        getBasketDeleteCompletable()
            .flatMapCompletable { deleteBasketOrNothing(it, restaurantName, restaurantUuid) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showGroupError(basketItemUUID) }
            .doFinally { hideGroupError(basketItemUUID) }
            .doOnError { Timber.e(it) }
            .onErrorComplete()
            .subscribe()
    }
    //endregion

    //endregion

    //region Private Methods

    private fun setupButtons() {
        // All three action buttons start hidden until showBasketItems picks the set for the basket
        // type.
        binding.btnGoToCheckout.visibility = View.GONE
        binding.btnConfirmOrder.visibility = View.GONE
        binding.btnCancelOrder.visibility = View.GONE
        binding.btnGoToCheckout.setOnClickListener {
            if (!isLoading()) {
                presenter.proceedToCheckout()
            }
        }

        binding.btnConfirmOrder.setOnClickListener {
            // With unavailable items, confirming goes through a warning dialog first. With none,
            // the order is submitted directly under a different analytics source.
            if (!isLoading() && (controller.currentData?.numberOfUnavailableItems ?: 0) > 0) {
                val source = "Popup of Confirming order with unavailable items"
                TwoButtonDialogFragment.create(
                    R.string.label_order_placed_available_items_only,
                    R.string.label_sure_want_to_proceed,
                    R.string.label_go_back,
                    R.string.action_confirm_order,
                    { dialog ->
                        dialog.dismiss()
                        // Go back only closes the dialog and logs a dismissal; nothing is
                        // submitted.
                        presenter.logDismiss(source)
                    },
                    { dialog ->
                        dialog.dismiss()
                        presenter.logConfirmOrder(
                            controller.currentData?.replacementOrderUUID ?: "",
                            controller.currentData?.numberOfUnavailableItems ?: 0,
                            source
                        )
                        // A missing replacement order UUID is submitted as an empty string.
                        presenter.submitOrder(controller.currentData?.replacementOrderUUID ?: "")
                    },
                    {
                        // The third callback logs the same dismissal as Go back.
                        presenter.logDismiss(source)
                    }
                ).show(
                    childFragmentManager,
                    TwoButtonDialogFragment::class.qualifiedName
                )
            } else if (!isLoading()) {
                presenter.logConfirmOrder(
                    controller.currentData?.replacementOrderUUID ?: "",
                    controller.currentData?.numberOfUnavailableItems ?: 0,
                    "Item unavailability Basket screen"
                )
                presenter.submitOrder(controller.currentData?.replacementOrderUUID ?: "")
            }
        }

        binding.btnCancelOrder.setOnClickListener {
            if (!isLoading()) {
                val orderUuid = controller.currentData?.replacementOrderUUID ?: ""
                // The reasons come from a string array resource. When the sheet calls back,
                // ItemUnavailableFragment is put into layout_container for the same order.
                val reasons = resources.getStringArray(R.array.cancel_item_unavailable_order_reasons)
                CancelReasonsMvRxBottomSheetFragment.newInstance(
                    orderUuid, reasons, "Basket", "Item unavailability"
                ) {
                    showFragment(
                        ItemUnavailableFragment.newInstance(
                            controller.currentData?.replacementOrderUUID ?: "",
                            "Basket"
                        ),
                        R.id.layout_container
                    )
                }.show(childFragmentManager, CancelReasonsMvRxBottomSheetFragment::class.qualifiedName)
            }
        }
    }


    private fun handleEditItemResult(resultCode: Int, data: Intent?) {
        when(resultCode) {
            // Any result code other than RESULT_OK or 102 is ignored.
            Activity.RESULT_OK -> refreshBasketOnResult()

            // the edit item screen asked to delete the item
            102 -> {
                // Missing extras, or null data, become empty strings before they reach the
                // presenter.
                presenter.editItemFromBasketDetails(
                    data?.getStringExtra("uuid") ?: "",
                    data?.getStringExtra("restaurantName") ?: "",
                    data?.getStringExtra("restaurantUuid") ?: "",
                    data?.getStringExtra("name") ?: ""
                )
            }

        }
    }

    private fun setupRecyclerView() {
        // Attaching the adapter is what first touches the lazy controller during view creation.
        binding.rvBasket.adapter = controller.adapter
    }

    private fun refreshBasketOnResult() {
        Timber.d("Refreshing basket...")
        presenter.refreshBasket()
    }

    private fun deleteBasket(): Completable {
        // This is the Completable that deleteBasketOrNothing runs after a confirm, taken from
        // presenter.fetchBasket().
        return presenter.fetchBasket()
    }

    // Emits 1 when the user confirms deleting the basket and 2 when the user cancels
    private fun getBasketDeleteCompletable(): Observable<Int> {
        // The dialog is shown now, not at subscription. A PublishSubject only delivers to current
        // subscribers, so both callers subscribe at once, before any button can be pressed.
        val result = PublishSubject.create<Int>()
        DialogHelper.showDialogResourcesTwoButtons(
            requireContext(),
            R.string.title_confirm_delete_basket,
            R.string.message_confirm_delete_basket,
            R.string.action_remove_all,
            R.string.action_cancel,
            { _, _ -> dialogResult(1, result) },
            { _, _ -> dialogResult(2, result) }
        )
        return result
    }

    private fun deleteBasketOrNothing(
        dialogClick: Int,
        restaurantName: String?,
        restaurantUuid: String?
    ): Completable {
        // Only code 1, the confirm button, logs and deletes. Any other code returns Completable.complete() and
        // leaves the basket untouched.
        return if (dialogClick == 1) {
            // First Order is true only when the stored user has zero orders.
            analyticLogger.track(
                "Action: Delete Basket",
                mapOf(
                    ParameterKey("Restaurant Name") to restaurantName,
                    ParameterKey("Restaurant UUID") to restaurantUuid,
                    ParameterKey("First Order") to (userInfo.totalOrderCount == 0),
                    ParameterKey("Language") to languageCode
                )
            )
            deleteBasket()
        } else {
            Completable.complete()
        }
    }

    private fun dialogResult(dialogClick: Int, result: Subject<Int>) {
        // Completing right after the single value ends the upstream, so flatMapCompletable
        // finishes as soon as the inner Completable does. A later click would be ignored by the
        // completed subject.
        result.onNext(dialogClick)
        result.onComplete()
    }

    override fun showGroupError(basketItemUUID: String) {
        // Adds the UUID to the existing list, or starts a new one-item list when none exists.
        // Calling it twice with the same UUID adds it twice.
        controller.setData(
            controller.currentData?.copy(
                loadingItems = controller.currentData?.loadingItems?.apply {
                    add(basketItemUUID)
                } ?: mutableListOf(basketItemUUID)
            )
        )
    }

    override fun showRestaurantName(orderUuid: String?) {
        // Opens order tracking for the given order, then closes every activity in this task with
        // RESULT_CANCELED.
        OrderTrackingActivityV2.start(requireContext(), orderUuid, "Item unavailability Basket screen")
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finishAffinity()
    }

    private fun onDeleteItemsConfirmed() {
        presenter.confirmUnavailableItems()
    }

    override fun showGroupDetails(restaurant: BasketRestaurant2?) {
        // A null restaurant leaves the current state untouched.
        if (restaurant != null) {
            controller.setData(controller.currentData?.copy(restaurant = restaurant))
        }
    }

    private fun showBasketBelowMinimum() {
        // Raises the minimum-order error with animation, then scrolls to the top once that state
        // has been rendered.
        controller.setData(controller.currentData?.copy(animateError = true, isErrorMinOrderValue = true))
        controller.addModelBuildListener(object : OnModelBuildFinishedListener {
            override fun onModelBuildFinished(result: DiffResult) {
                // Removing itself on the first call means the scroll happens once per error, not
                // on every later rebuild.
                controller.removeModelBuildListener(this)
                // scroll back to the top once the error is rendered
                binding.rvBasket.scrollToPosition(0)
            }
        })
    }

    override fun hideGroupError(basketItemUUID: String) {
        // Removes one occurrence of the UUID. For example, ["a", "a"] becomes ["a"]; a missing
        // list becomes an empty one.
        controller.setData(
            controller.currentData?.copy(
                loadingItems = controller.currentData?.loadingItems?.apply {
                    remove(basketItemUUID)
                } ?: ArrayList()
            )
        )
    }

    override fun onActionClicked() {
        // Logs the current branch's short code, which is null before any basket has loaded.
        presenter.logAddMoreItems(controller.currentData?.branch?.shortCode, controller.currentData?.isReplacementBasket ?: false)
    }

    override fun showRetry(retrySubject: Subject<Boolean>, throwable: Throwable) {
        // The dialog gets the presenter's subject and the failure, so the retry choice flows back
        // to the presenter.
        DialogHelper.showRetryDialog(requireContext(), retrySubject, throwable)
    }

    override fun onErrorAnimationEnd() {
        // Clears the flag set by showItemsChangedError and showBasketBelowMinimum so the error
        // animation does not replay on the next rebuild.
        controller.setData(controller.currentData?.copy(animateError = false))
    }

    override fun onPromoCodeClick() {
        presenter.removePromoCode()
    }

    override fun onPromoCodeApply(basketUuid: String?, promoCode: String?) {
        // Opens the promo sheet as a child fragment. This fragment receives its changes as
        // OnPromoChangeListener, and onPromoRefresh reloads the basket.
        PromoCodeFragmentV2MvRx.show(childFragmentManager, basketUuid, null, promoCode)
    }

    override fun dismissView() {
        // The host decides how the screen closes. This is also the result of a
        // BasketNotFoundException.
        listener?.onFinish2()
    }
    //endregion

    //region Helpers
    override fun isLoading() = controller.currentData?.isLoading ?: false

    fun onHelpClick() {
        // The menu item with id 1001 reaches the presenter's group conversion through this method.
        presenter.convertBasketToGroup()
    }
    //endregion

    //region Interfaces
    interface BasketFragmentListener {
        /**
         * Receives the branch short code as providerID, possibly empty, together with the
         * replacement flag and order UUID.
         */
        fun openBranch(
            providerID: String,
            isBasketReplacement: Boolean,
            unavailableItemsBasketUUID: String?
        )

        /**
         * Called from onRefresh.
         */
        fun onBasketLoadFailed()
        /**
         * Called from dismissView.
         */
        fun onFinish2()
        fun onConvertToGroup(
            basketUuid: String,
            groupLink: String,
            restaurantName: String,
            restaurantUuid: String
        )

        /**
         * Called only when not loading.
         */
        fun openCheckout(restaurantUuid: String)
    }
    //endregion
}
