/*
 * Renders one basket's checkout screen and passes the user's choices to a CheckoutPresenter, which
 * answers through the CheckoutView overrides below. onViewCreated starts the map, asks the
 * presenter for the basket and wires the Epoxy CheckoutController. showBasket then stores the
 * basket, binds restaurant, items, receipt, promo, address and delivery time, and pushes payment
 * and wallet state into the controller's CheckoutData by copy-and-set. Fragment arguments set the
 * group, admin and lock flags, and presenter.isBasketLocked() switches the screen between Place
 * Order and the group Pay My Share flow. The presenter must be assigned before onCreate, and the
 * host activity must implement CheckoutListener.
 */
package com.prinelio.app.layers.presentation.features.checkout

import app.ui.adapters.CheckoutItemsAdapter
import app.analytics.AnalyticsParams
import analytics.toBasketType
import analytics.toFleetFlag
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.SpannableString
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import app.sheets.ChangeAreaPromptSheet
import app.dialog.CancelOrderDialog
import app.payment.CreditCardDomain
import com.prinelio.app.R
import com.prinelio.app.changeLocation.ChangeLocationActivity
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.entities.checkout.error.ApplyWalletError
import com.prinelio.app.layers.entities.exceptions.BasketBelowMinimumOrderValue
import com.prinelio.app.layers.entities.exceptions.BranchClosedError
import com.prinelio.app.layers.entities.exceptions.BranchNotDeliveringError
import com.prinelio.app.layers.entities.exceptions.BranchNotDeliveringToZoneError
import com.prinelio.app.layers.entities.exceptions.LoadingBasketError
import com.prinelio.app.layers.entities.exceptions.RestaurantNotDeliveringToZoneError
import com.prinelio.app.layers.entities.wallet.WalletTopUpError
import com.prinelio.app.layers.presentation.components.BranchClosedFragment
import com.prinelio.app.layers.presentation.features.checkout.topup_done.TopUpDoneActivity
import com.prinelio.app.layers.presentation.features.group.peopleView.PeopleActivity
import com.prinelio.app.layers.presentation.features.wallet.WalletTopUpActivity
import com.prinelio.app.layers.presentation.subfeatures.groups.people.GroupPeopleView
import com.prinelio.app.views.activities.RestaurantActivity
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.Basket
import com.prinelio.datasource.local.model.BasketItem
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.CreditCard
import com.prinelio.datasource.local.model.RestaurantDBEntity
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.local.model.UserInfo
import com.prinelio.datasource.local.model.Zone
import com.prinelio.datasource.remote.model.basket.PaymentMethod
import com.prinelio.datasource.remote.model.basket.Receipt
import com.prinelio.datasource.remote.model.basket.requests.DeliveryTimeType
import com.prinelio.datasource.remote.model.online_payment.FortPaymentData
import com.prinelio.datasource.remote.model.order.OrderDetails
import com.prinelio.datasource.remote.model.others.OrderCancelBody
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.lannotix.fortpaymentsdk.callbacks.FortCallBackManager
import app.config.RemoteConfig as Config
import app.config.RemoteConfig
import app.ui.binding.CheckoutBinding
import app.model.LocalDataStore
import app.model.DataStoreHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.errors.NotFoundException
import app.errors.OrderStateException
import app.errors.PaymentException
import app.errors.PromoException
import util.ext.applyStrikeThrough as strikeThrough
import app.prefs.PhotoUrl
import app.prefs.PrinelioPreferences
import app.payment.mapper.CreditCardMapper
import app.promo.PromoCodeFragment
import app.config.RemoteConfig2
import com.prinelio.app.layers.presentation.features.checkout.ReceiptSummaryBinder.bindReceipt as bindBasketReceipt
import com.prinelio.app.layers.presentation.features.checkout.SelectCreditCardBottomFragment
import com.prinelio.datasource.remote.model.others.ListItem
import app.support.FortPaymentPresenter
import app.support.IntercomManager
import app.support.LegacyIntercomLauncher
import com.airbnb.mvrx.Success
import popup.anchor.Tooltip
import app.order.UserProfileCall
import userdata.UserDataHelper
import app.util2.DateHelper
import app.util2.DialogHelper
import app.util2.distanceToSelected
import app.util2.LocationHelper
import app.util2.MapsHelper
import app.util2.PermissionHelper
import app.util2.ToastHelper
import app.util2.UiUtils
import app.util2.formatDecimal2 as formatMoneyForView
import app.util2.parseErrorBody
import app.util2.loadImage
import app.util2.applyTextSizeSpan as resizeSpan
import app.util2.spToPx
import utils.getHoursAndTime
import app.util2.ErrorHandler
import io.reactivex.subjects.Subject
import app.util2.dpToPx as toPx
import java.util.ArrayList
import java.util.Locale

class CheckoutFragment : CheckoutBaseFragment<CheckoutBinding>(), CheckoutView,
        FortPaymentPresenter.PaymentResultListener,
        PromoCodeFragment.OnPromoChangeListener, OnMapReadyCallback, ChangeAreaPromptSheet.Listener, BranchClosedFragment.BranchClosedListener, LocationHelper.LocationCallback {
    /**
     * Seeded with a default CheckoutData so the many currentData?.copy(...) updates in this class
     * start from real values. Every update builds a full copy and hands it back through setData,
     * so fields not named in a copy keep their earlier values. If currentData were null, each
     * ?.copy would pass null to setData.
     */
    internal val checkoutController = CheckoutController().apply {
        setData(CheckoutData())
    }

    /**
     * Must be injected before onCreate, which writes groupAdmin and groupMember on it. Touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: CheckoutPresenter

    /**
     * Only passed to presenter.trackPlaceOrder in logPlaceOrder and to presenter.trackOrderPlaced
     * in showOrderConfirmation, so it must be assigned before an order can be placed.
     */
    lateinit var getUserProfile: UserProfileCall

    /**
     * Lock flag read from the fragment arguments in onCreate. It is separate from
     * presenter.isBasketLocked(), which most binding code checks. This field only drives
     * updatePayButtonEnabled and the viewUnlock visibility in updatePayButtonState, so the two can
     * disagree if the presenter's lock state changes after the fragment is created.
     */
    private var isBasketLocked = false

    // Screen UI
    private var mCtx: Context? = null
    /**
     * Set in onAttach and cleared in onDetach. Most calls use ?. and are skipped while detached,
     * but handleError uses !! and throws if a basket error arrives after detach.
     */
    private var listener: CheckoutListener? = null

    // Custom
    private var isFirstLoad = true
    /**
     * Read from the arguments in onCreate. It selects perMemberTotal over total in
     * calculateBasketTotal, labels the basket type in every analytics event, and turns on the
     * group parts of the item list and viewUnlock.
     */
    private var isGroup = false
    /**
     * Only matters when isGroup is true. It makes presenter.groupMember false and gives viewUnlock
     * a click handler that unlocks the basket.
     */
    private var isAdminView = false

    /**
     * Parcelable avatar data from the arguments, handed unchanged to each new
     * CheckoutItemsAdapter.
     */
    private var groupPeopleData: GroupPeopleView.AvatarsData? = null

    // Orders data
    private var basket: Basket? = null
    /**
     * Replaced from basket.items on every showBasket. bindBasketItems copies it into a fresh list,
     * so it must be set before that call.
     */
    private var basketItems: List<BasketItem>? = null
    private var itemsAdapter: CheckoutItemsAdapter? = null
    private var restaurantUUID: String? = null
    /**
     * Human-readable label, either "Cash on Delivery" or "Credit Card", or null before any choice.
     * It is only written into analytics parameters. The presenter receives the PaymentMethod enum
     * separately.
     */
    private var paymentType: String? = null
    /**
     * Rebuilt from the basket's restaurant relation on every showBasket. The analytics helpers
     * dereference it with !!, so they need a bound basket first.
     */
    private var restaurant: Restaurant? = null
    /**
     * Address currently shown. showBasket compares it with the basket's address to decide whether
     * to re-run the far-distance check before overwriting it, and a request-code 17 result
     * replaces it directly. onContinueClick treats null as "no address yet".
     */
    private var userAddress: UserAddress? = null
    /**
     * Holds the latest progress dialog from showProgress. It is dismissed by showProgress(false)
     * and again in onDetach.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Null until onMapReady. showAddress passes it to MapsHelper inside a try, so a marker request
     * before the map is ready is only logged.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Lazy, because it needs binding.tvChangeAddress and a context, so it can only be first
     * touched after the view exists. openLocationPicker calls dismiss on it, which builds the
     * tooltip even if it was never shown.
     */
    private val tooltip by lazy {
        Tooltip(requireContext(), binding.tvChangeAddress, getString(R.string.label_tooltip_in_different_address), getString(R.string.message_tooltip_far_distance), "",
                binding.tvChangeAddress
        )
    }
    /**
     * One-shot guard so the far-distance tooltip appears at most once per address. showBasket
     * resets it when the basket's address changes.
     */
    private var farDistanceWarned = false
    private val locationHelper by lazy { LocationHelper() }
    /**
     * Most recent fix from onLocationReceived. showBasket reuses it to re-check distance when the
     * address changes, without waiting for the next update.
     */
    private var lastLocation: Location? = null

    /**
     * Shows the tooltip only when there is a location, the address has both coordinates,
     * location.distanceToSelected returns more than 100, no warning was shown yet, and the basket
     * is not locked. A null location or missing latitude or longitude does nothing. Setting
     * farDistanceWarned before showing keeps later location updates from stacking more tooltips.
     */
    private fun checkFarDistance(location: Location?, address: UserAddress?) {
        if (location != null && address?.latitude != null && address.longitude != null
                && location.distanceToSelected(address.latitude!!, address.longitude!!) > 100
                && !farDistanceWarned && !presenter.isBasketLocked()) {
            farDistanceWarned = true
            showFarTooltip()
        }
    }

    /**
     * Despite its name, it opens the PromoCodeFragment prefilled with the basket's promo code, its
     * area's name and its payment type. Within this class it is reached only from
     * onPromoContainerClick, and only when no promo is set. Needs a bound basket.
     */
    private fun showPaymentDialog() {
        PromoCodeFragment.show(childFragmentManager, basket!!.promoCode, DataStoreHelper.findAreaByName(basket!!.areaUUID).name, basket!!.paymentType)
    }

    private fun openTopUpDone(isWalletUsed: Boolean, isAdmin: Boolean) {
        TopUpDoneActivity.start(requireContext(), isWalletUsed, isAdmin)
    }

    /**
     * The promo UI is hidden before the presenter call, so the row disappears at once rather than
     * after the server answers.
     */
    private fun removePromoCode() {
        binding.layoutPromoContainer.visibility = View.GONE
        binding.tvPromoError.visibility = View.GONE
        presenter.removePromoCode(basket!!)
    }

    /**
     * Only starts updates when permission is already granted, and never asks for it. Fixes come
     * back through onLocationReceived because this fragment is passed as the callback. Runs at the
     * end of every showBasket.
     */
    private fun checkLocationPermission() {
        if (PermissionHelper.getInstance().hasLocationPermission(context)) {
            locationHelper.startLocationUpdatesFromFragment(this, this, true)
        }
    }

    /**
     * The map child fragment must exist under R.id.map, or the cast fails. getMapAsync later calls
     * onMapReady, which loads the basket a second time.
     */
    private fun initMap() {
        MapsInitializer.initialize(requireContext())
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    private fun showFarTooltip() {
        tooltip.apply {
            setDismissable(true)
            onClickListener { dismiss() }
            show()
        }
    }

    /**
     * The first flag marks a group order. The second is true only for a group order that is still
     * unlocked, so a locked group basket is bound as a group order without the unlocked-only
     * variant.
     */
    private fun bindReceipt(receipt: Receipt) {
        bindBasketReceipt(binding.includeBasketReceipt, receipt, presenter.isGroupOrder(),
                presenter.isGroupOrder() && !presenter.isBasketLocked())
    }

    /**
     * Binds the header from the basket's restaurant relation: a raised logo loaded as the
     * thumbnail version, the name, and the delivery-time line. Tapping the logo opens the
     * restaurant page by its short code.
     */
    private fun bindRestaurant() {
        androidx.core.view.ViewCompat.setElevation(binding.imgRestaurantLogo, 5.0f)
        binding.imgRestaurantLogo.loadImage(
                PhotoUrl.buildVersionedUrl(basket!!.restaurant.target.restLogo, PhotoUrl.PhotoVersion.Thumbnail)
        )
        binding.tvRestaurantName.text = basket!!.restaurant.target.restName

        // The basket's deliveryTime string is passed as the delivery type, and the branch's iftar
        // time as the next delivery time that bindDeliveryTime parses for scheduled orders.
        bindDeliveryTime(
                basket!!.deliveryDuration.toLong(),
                basket!!.deliveryTime,
                basket!!.restaurant.target.branchIftarTime
        )

        binding.imgRestaurantLogo.setOnClickListener { v: View -> openRestaurant(v) }
    }

    private fun openRestaurant(v: View) {
        RestaurantActivity.startWithShortCode(requireContext(), basket!!.restaurant.target.restShortCode, null, "Screen: Main Checkout Screen")
    }

    /**
     * Builds a new adapter on every call rather than updating the old one. showEmptyState and
     * hidePaymentSection therefore act on whichever adapter the latest showBasket created. The
     * items are copied into an ArrayList<ListItem>, and the adapter's expand callback opens the
     * people view for this basket.
     */
    private fun bindBasketItems(basketUUID: String) {
        val items = ArrayList<ListItem>(basketItems)
        itemsAdapter = CheckoutItemsAdapter(mCtx,
                items,
                groupPeopleData,
                isGroup,
                { openPeopleView(basketUUID) },
                null)
        binding.rvCheckoutItems.adapter = itemsAdapter
        // With nested scrolling off, the item list scrolls together with checkoutScrollView
        // instead of on its own.
        binding.rvCheckoutItems.isNestedScrollingEnabled = false
    }

    /**
     * Shared parameters for the three order-success events. "Promo Value" is subtotal minus total,
     * so a subtotal of 200 and a total of 170 log 30. "applied promo" is "Yes" whenever promoCode
     * is non-null. Needs both restaurant and basket to be set, and uses !! on each.
     */
    private fun buildAnalyticsParams(order: OrderDetails): AnalyticsParams {
        return AnalyticsParams().
        put("Restaurant Name", restaurant!!.data.name).
        put("Restaurant UUID", restaurant!!.uuid).
        put("Order UUID", order.orderUUID).
        put("Basket ID", basket!!.basketUUID).
        put("Payment Type", paymentType).
        put("Promo Name", basket!!.promoCode).
        put("applied promo", if (basket!!.promoCode != null) "Yes" else "No").
        put("Area", DataStoreHelper.findAreaByName(basket!!.areaUUID).name).
        put("Order Value", basket!!.total).
        put("Promo Value", basket!!.subtotal - basket!!.total).
        put("Basket Type", isGroup.toBasketType()).
        put("Order Short Code", order.data.orderShortCode).
        put("fleet flag", order.data.fleet.toFleetFlag()).
        put("Firebase Remote Config", RemoteConfig2.getInstance().toQueryString()).
        put("Delivery fees", basket!!.deliveryFees).
        put("EDT", basket!!.deliveryDuration.toLong()).
        put("branch UUID", basket?.restaurant?.target?.branchUUID)
    }

    private fun openPeopleView(basketUUID: String) {
        prinelioApplication.instance.analytics.log("Action: Expand Items - People View")
        PeopleActivity.start(this, basketUUID)
    }

    /**
     * Asks the presenter for saved cards first, so showCreditCards can fill creditCardList. Then
     * it attaches the controller to the Epoxy list and installs the listener that turns controller
     * events into presenter calls and CheckoutData updates.
     */
    private fun setupController() {
        presenter.loadCards()
        binding.rvEpoxy.setController(checkoutController)

        checkoutController.listener = object : CheckoutController.CheckoutListener {
            // The second toggleWallet argument is false on both wallet-toggle paths in this class.
            override fun onWalletToggled(isChecked: Boolean) {
                presenter.toggleWallet(isChecked, false)
            }

            // After telling the presenter, it adjusts local state by coverage. Unchecking under
            // FullCovered or PartiallyCover clears the selected card. Checking under NoWalletAtAll
            // with an empty or not-yet-loaded card list goes to onCheckoutDone, which asks the
            // host to add a card. A null coverage changes nothing beyond the toggle.
            override fun onGroupMemberToggled(isChecked: Boolean) {
                presenter.toggleWallet(isChecked, false)
                logWalletToggle(isChecked)
                when (checkoutController.currentData?.walletCoverage) {
                    CheckoutController.WalletCoverage.FullCovered -> {
                        if (!isChecked) checkoutController.setData(checkoutController.currentData?.copy(selectedPaymentCreditCard = null))
                    }
                    CheckoutController.WalletCoverage.PartiallyCover -> {
                        if (!isChecked) checkoutController.setData(checkoutController.currentData?.copy(selectedPaymentCreditCard = null))
                    }
                    CheckoutController.WalletCoverage.NoWalletAtAll -> {
                        if (isChecked) {
                            // invoke() on the Mavericks Async value gives the list only when it
                            // has loaded successfully, otherwise null, which isNullOrEmpty treats
                            // like an empty list.
                            val cards = checkoutController.currentData?.creditCardList?.invoke()
                            if (cards.isNullOrEmpty()) {
                                onCheckoutDone()
                            }
                        }
                    }
                    else -> {}
                }
            }

            // Opens the card picker with the loaded cards and the current selection's uuid.
            // Picking a card goes through onMemberCardSelected with isAdmin false, and the add
            // action goes through onAddCardClicked.
            override fun onAdminAddCardClicked() {
                SelectCreditCardBottomFragment.show(
                        childFragmentManager,
                        checkoutController.currentData?.creditCardList?.invoke(),
                        checkoutController.currentData?.selectedPaymentCreditCard?.uuid,
                        { card -> onMemberCardSelected(card, false) },
                        { onAddCardClicked() }
                )
            }

            // Sets both the analytics label and the presenter's method. For a card, the method
            // carries the card's uuid, or null when none was given. The two setData calls are
            // separate: the first stores the cash flag, and only the card branch then writes the
            // card. Choosing cash leaves any earlier selectedPaymentCreditCard in the data.
            override fun onCashMethodSelected(creditCard: CreditCardDomain?, isAdmin: Boolean, isCash: Boolean) {
                paymentType = null

                if (isCash) {
                    paymentType = "Cash on Delivery"
                    presenter.setPaymentMethod(PaymentMethod.CASH_ON_DELIVERY, null)
                } else {
                    paymentType = "Credit Card"
                    presenter.setPaymentMethod(PaymentMethod.CREDIT_CARD, creditCard?.uuid)
                }
                checkoutController.setData(
                        checkoutController.currentData?.copy(
                                isCashMethodSelected = isCash
                        )
                )
                if (!isCash) {
                    checkoutController.setData(
                            checkoutController.currentData?.copy(
                                    selectedPaymentCreditCard = creditCard
                            )
                    )
                }
            }

            // Shows the card spinner before handing off to the listener. onCardSelected or
            // setDeliveryMode(false) clears it.
            override fun onAddCardClicked() {
                checkoutController.setData(
                        checkoutController.currentData?.copy(
                                addNewCardLoading = true
                        )
                )
                onCheckoutDone()
            }

            // Shows the same card picker with the same callbacks as onAdminAddCardClicked.
            override fun onAdminCancelClicked() {
                SelectCreditCardBottomFragment.show(
                        childFragmentManager,
                        checkoutController.currentData?.creditCardList?.invoke(),
                        checkoutController.currentData?.selectedPaymentCreditCard?.uuid,
                        { card -> onMemberCardSelected(card, false) },
                        { onAddCardClicked() }
                )
            }

            // The first pick of a card by a non-admin, when no card was selected before, also
            // switches the wallet on through the presenter. The data update always clears
            // addNewCardLoading, which ends the spinner that onAddCardClicked started.
            override fun onMemberCardSelected(creditCard: CreditCardDomain?, isAdmin: Boolean) {
                if (checkoutController.currentData?.selectedPaymentCreditCard == null
                        && creditCard != null
                        && !isAdmin
                ) {
                    presenter.toggleWallet(true, false)
                }
                checkoutController.setData(
                        checkoutController.currentData?.copy(
                                selectedPaymentCreditCard = creditCard,
                                addNewCardLoading = false
                        )
                )
            }
        }

        // Follows the arguments' lock flag, not presenter.isBasketLocked(). The button's label is
        // a remote-config string chosen for the current locale from the EN and AR keys.
        if (isBasketLocked) updatePayButtonEnabled()
        binding.btnPayMyPart.setOnClickListener(::onPayMyPartClick)
        binding.btnPayMyPart.text = Config.getLocalizedString(requireContext(), "Pay_My_Share_EN", "Pay_My_Share_AR")
    }

    /**
     * Branches on walletCoverage. FullCovered goes straight to TopUpDone with the first flag
     * false. PartiallyCover with the wallet on and a card, or NoWalletAtAll with a card, asks for
     * top-up confirmation. Any other case opens TopUpDone with the first flag true when no card is
     * selected. walletChecked()!! throws unless walletChecked holds a value, and currentData!!
     * needs the seeded controller data.
     */
    private fun onPayMyPartClick(v: View) {
        val checkoutData = checkoutController.currentData!!
        when (checkoutData.walletCoverage) {
            CheckoutController.WalletCoverage.FullCovered -> {
                logPayMyShareSelected()
                openTopUpDone(false, checkoutData.walletChecked()!!)
            }
            CheckoutController.WalletCoverage.PartiallyCover -> {
                if (checkoutData.walletChecked()!! && checkoutData.selectedPaymentCreditCard != null) {
                    showTopUpConfirmation(checkoutData)
                } else {
                    logPayMyShareSelected()
                    openTopUpDone(checkoutData.selectedPaymentCreditCard == null, checkoutData.walletChecked()!!)
                }
            }
            CheckoutController.WalletCoverage.NoWalletAtAll -> {
                if (checkoutData.selectedPaymentCreditCard != null) {
                    showTopUpConfirmation(checkoutData)
                } else {
                    logPayMyShareSelected()
                    openTopUpDone(checkoutData.selectedPaymentCreditCard == null, checkoutData.walletChecked()!!)
                }
            }
            else -> {}
        }
    }

    /**
     * Gives the share the user pays before wallet credit. Group members get perMemberTotal and
     * solo baskets get total, so a group basket with a perMemberTotal of 152.75 stores 152.75 as
     * userShareBeforeWalletDiscount in showBasket.
     */
    private fun calculateBasketTotal(): Double {
        return if (isGroup) {
            basket!!.perMemberTotal
        } else {
            basket!!.total
        }
    }

    /**
     * Positive button of the dialog from showErrors. It asks the presenter to remove every item
     * named there.
     */
    private fun onBulkDeleteConfirm(dialog: DialogInterface, which: Int) {
        presenter.deleteItemsWithErrors()
    }

    /**
     * Runs after bindRestaurant in showBasket, so a non-empty placedAt replaces the delivery
     * estimate with the placement time formatted as "h:mm a" and drops its icon. A short code of
     * "X7" shows as "# X7". States that match neither group leave both buttons unchanged, and this
     * method never hides a button.
     */
    private fun bindBasketStatus() {
        if (!basket!!.placedAt.isNullOrEmpty()) {
            binding.tvDeliveryTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            binding.tvDeliveryTime.text = DateHelper.formatServerDate(basket!!.placedAt, "h:mm a", true)
        }

        if (!basket!!.orderShortCode.isNullOrEmpty()) {
            binding.tvBasketQuantity.visibility = View.VISIBLE
            binding.tvBasketQuantity.text = String.format("# %s", basket!!.orderShortCode)
        }

        when (basket!!.state) {
            "PENDING",
            "ACCEPTED",
            "SEEN",
            "ROUTED" -> binding.btnCancelOrder.visibility = View.VISIBLE

            "DELIVERED",
            "CANCELED",
            "REJECTED" -> binding.btnSupport.visibility = View.VISIBLE
        }
    }

    /**
     * Negative button of the bulk-delete dialog. The dialog is closed without touching the basket.
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Used by setAddressVisible for locked baskets in the no-address state, where both the address
     * block and its label are removed.
     */
    private fun hideAddress() {
        binding.includeUserAddress.layoutAddress.visibility = View.GONE
        binding.tvDeliveryLabel.visibility = View.GONE
    }

    /**
     * Cancel listener of the cancel-order progress dialog from setTermsAccepted. Backing out of
     * the dialog aborts the cancel request.
     */
    private fun onProgressCancel(dialog: DialogInterface) {
        presenter.abortCancelOrder()
    }

    /**
     * For NOW, the label is filled with the minute count, so 45 gives the 45-minute text.
     * Otherwise getHoursAndTime splits nextDeliveryTime into hours and a time. A positive hour
     * count puts the plural hours text before the time label, and zero shows only the time label.
     * The line is hidden whenever minTimeInMins is 0 or below, even for scheduled orders.
     */
    private fun bindDeliveryTime(
            minTimeInMins: Long, deliveryType: String?, nextDeliveryTime: String?) {

        val isNow = deliveryType == DeliveryTimeType.NOW.type
        if (isNow) {
            binding.tvDeliveryTime.text = String.format(getString(R.string.label_time_to_deliver), minTimeInMins)
        } else {
            val (hours, time) = getHoursAndTime(nextDeliveryTime)
            val message: String
            if (hours > 0L) {
                val expiryText = resources.getQuantityString(
                        R.plurals.label_flash_offer_expiry_hours,
                        hours.toInt(),
                        hours
                )
                message = "$expiryText, ${String.format(getString(R.string.label_time_to_deliver), time)}"
            } else {
                message = String.format(getString(R.string.label_time_to_deliver), time)
            }

            binding.tvDeliveryTime.text = message
        }
        binding.tvDeliveryTime.visibility = if (minTimeInMins <= 0L) View.GONE else View.VISIBLE
    }

    /**
     * Showing creates a new progress dialog with the given message and cancel listener. Hiding
     * dismisses the one currently held.
     */
    private fun showProgress(show: Boolean, messageId: Int, listener: DialogInterface.OnCancelListener?) {
        if (show) {
            progressDialog = DialogHelper.showProgressDialogCancelable(mCtx, messageId, false)
            progressDialog?.setOnCancelListener(listener)
        } else {
            progressDialog?.dismiss()
        }
    }

    /**
     * The container is hidden only when both options are off. A locked basket keeps the container
     * but disables both choices, and that override is applied last.
     */
    private fun setDeliveryOptionsEnabled(asap: Boolean, ed: Boolean) {
        binding.includeContainerDeliveryTime.now.isEnabled = asap
        binding.includeContainerDeliveryTime.iftar.isEnabled = ed
        binding.includeContainerDeliveryTime.root.visibility = if (!asap && !ed) View.GONE else View.VISIBLE
        if (presenter.isBasketLocked()) {
            binding.includeContainerDeliveryTime.now.isEnabled = false
            binding.includeContainerDeliveryTime.iftar.isEnabled = false
        }
    }

    /**
     * Init payment type and options
     */
    private fun initPaymentDefaults() {
        // Reading the field into a local lets the rest of the method use it without !!. A missing
        // basket or a locked one leaves payment defaults untouched.
        val basket = basket ?: return
        if (presenter.isBasketLocked()) return

        // Set payment default type on the first load
        if (isFirstLoad) {
            isFirstLoad = false
            // A default is set only for cash-only restaurants (cash label) or online-only ones
            // (card label, plus a request for the default card). Restaurants offering both or
            // neither leave paymentType null on first load.
            if (!basket.restaurant.target.onlinePayment &&
                    basket.restaurant.target.codPayment) {
                paymentType = "Cash on Delivery"
            } else if (basket.restaurant.target.onlinePayment &&
                    !basket.restaurant.target.codPayment) {
                isFirstLoad = false
                paymentType = "Credit Card"
                presenter.loadDefaultCard()
            }
        }

        // Select the basket's saved card
        if (basket.cardUUID != null && basket.cardUUID!!.isNotEmpty()) {
            // Runs on every showBasket, not just the first. Null card fields become empty strings.
            // It goes through removeCreditCard, which sets the label to "Credit Card" and selects
            // the card in the controller without notifying the presenter.
            removeCreditCard(CreditCard(basket.cardUUID ?: "", basket.cardNumber ?: "", basket.cardType ?: ""))
        }
    }

    /**
     * Shows the total unit count rather than the line count, so lines with quantities 2, 1 and 3
     * display "6".
     */
    private fun bindBasketTotal() {
        binding.tvItemsLabel.text = basket!!.items.sumOf { it.quantity }.toString()
    }

    /**
     * true means the no-address state: the add-address button shows while the area, address, pin,
     * phone, change link and map preview are hidden. false reverses this. The deliver-to label is
     * always hidden. For a locked basket, both buttons are disabled, and in the no-address state
     * the whole address block goes too.
     */
    private fun setAddressVisible(visible: Boolean) {
        binding.includeUserAddress.tvDeliverToLabel.visibility = View.GONE
        binding.tvChangeAddress.visibility = if (visible) View.GONE else View.VISIBLE
        binding.tvChangeAddress.text = getString(R.string.action_change).uppercase(Locale.getDefault())
        binding.includeUserAddress.btnAddNewAddress.visibility = if (visible) View.VISIBLE else View.GONE
        binding.includeUserAddress.tvUserArea.visibility = if (visible) View.GONE else View.VISIBLE
        binding.includeUserAddress.tvUserAddress.visibility = if (visible) View.GONE else View.VISIBLE
        binding.includeUserAddress.imgMapPin.visibility = if (visible) View.GONE else View.VISIBLE
        binding.includeUserAddress.tvUserPhone.visibility = if (visible) View.GONE else View.VISIBLE
        binding.includeUserAddress.adreesMapView.root.visibility = if (!visible) View.VISIBLE else View.GONE
        if (presenter.isBasketLocked()) {
            binding.tvChangeAddress.isEnabled = false
            binding.includeUserAddress.btnAddNewAddress.isEnabled = false
            if (visible)
                hideAddress()
        }
    }

    /**
     * The promo row appears only when the basket has a zone and the remote flag allows it, and its
     * click only opens the promo dialog when no code is set. With a code, the presenter decides
     * whether the minimum order is met. If not, the row gets a 1dp outline and an error showing
     * presenter.getPromoRemaining's amount. Codes containing "refer" in any case show the referral
     * text. A locked basket always hides the row.
     */
    private fun bindPromo() {
        if (!basket!!.zoneUUID.isNullOrEmpty()) {
            binding.layoutPromoContainer.visibility = if (Config.getBooleanConfig("Is_Promo_Apply_Shown_In_Checkout")) View.VISIBLE else View.GONE
            binding.layoutPromoContainer.setOnClickListener { onPromoContainerClick(it) }
        }
        if (basket!!.promoCode != null) {
            binding.btnDeletePromo.visibility = View.VISIBLE
            val promoMinOrderValue = basket!!.promoMinOrderValue
            val orderPrice = basket!!.subtotal
            if (presenter.isPromoMinOrderSatisfied(promoMinOrderValue, orderPrice)) {
                binding.layoutPromoCode.strokeWidth = 0
                binding.tvPromoError.visibility = View.GONE
                binding.ivArrow.visibility = View.VISIBLE
            } else {
                binding.layoutPromoCode.strokeWidth = 1.0f.toPx()
                binding.tvPromoError.text = getString(R.string.error_promo_min_order,
                        presenter.getPromoRemaining(promoMinOrderValue, orderPrice).formatMoneyForView())
                binding.tvPromoError.visibility = View.VISIBLE
                binding.ivArrow.visibility = View.GONE
            }
            if (basket!!.promoCode!!.lowercase(Locale.getDefault()).contains("refer")) {
                binding.tvPromo.text = getString(R.string.referral_discount_promo_text)
            } else {
                binding.tvPromo.text = basket!!.promoCode
            }
        } else {
            binding.layoutPromoCode.strokeWidth = 0
            binding.tvPromoError.visibility = View.GONE
            binding.ivArrow.visibility = View.GONE
            binding.btnDeletePromo.visibility = View.GONE
            binding.tvPromo.text = getString(R.string.add_promo_code)
        }
        if (presenter.isBasketLocked()) binding.layoutPromoContainer.visibility = View.GONE
    }

    /**
     * The amount in the message is the gap between the share total and the wallet balance. A
     * total of 152.75 and a balance of 40.5 show 112.25, the same amount confirmTopUp charges.
     */
    private fun showTopUpConfirmation(checkoutData: CheckoutData) {
        // Picks the EN or AR template for the current locale. The template needs a placeholder for
        // the formatted amount.
        val topupMessage = Config.getLocalizedString(requireContext(), "Topup_confirmation_popup_EN", "Topup_confirmation_popup_AR")
        // Both getters are dereferenced with !!, so userShareBeforeWalletDiscount and
        // walletBalance must already hold values. showBasket sets the first, and showDeliveryFee
        // sets the second.
        val message = String.format(topupMessage,
                (checkoutData.userShareBeforeWalletDiscount()!! - checkoutData.walletBalance()!!).formatMoneyForView())

        // Agree starts the top-up through confirmTopUp. No only closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.action_agree_dialog) { dialog, which -> confirmTopUp(checkoutData, dialog, which) }
                .setNegativeButton(R.string.action_no) { dialog, which -> dismissCancelDialog(dialog, which) }
                .show()
    }

    /**
     * With a code already applied, tapping the row does nothing here. Removal goes through
     * btnDeletePromo instead.
     */
    private fun onPromoContainerClick(v: View) {
        if (basket!!.promoCode == null) {
            showPaymentDialog()
        }
    }

    /**
     * Reached only from the agree button of showTopUpConfirmation, which onPayMyPartClick opens
     * only when a card is selected, so the card !! holds on that path. The basket's uuid is also
     * dereferenced, and the dialog arguments are unused.
     */
    private fun confirmTopUp(checkoutData: CheckoutData, dialog: DialogInterface, which: Int) {
        logPayMyShareConfirm()
        presenter.topUpWallet(
                checkoutData.userShareBeforeWalletDiscount()!! - checkoutData.walletBalance()!!,
                checkoutData.selectedPaymentCreditCard!!.uuid,
                basket!!.basketUUID!!
        )
    }

    /**
     * Non-group baskets leave viewUnlock untouched. For groups, its locked look follows the admin
     * flag and it is shown only while the arguments' lock flag is set. Only admins get a click
     * handler, which asks the presenter to unlock this basket.
     */
    private fun updatePayButtonState(basketUUID: String) {
        if (isGroup) {
            binding.viewUnlock.updateLockedState(isAdminView)
            binding.viewUnlock.visibility = if (isBasketLocked) View.VISIBLE else View.GONE
        }

        if (isGroup && isAdminView) {
            binding.viewUnlock.clickListener = View.OnClickListener {
                presenter.unlockBasket(basketUUID)
            }
        }
    }

    private fun dismissCancelDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Sends the bound basket together with the current userAddress, which may be null. Called at
     * the end of every showBasket.
     */
    private fun requestBasketUpdate() {
        presenter.updateBasket(basket!!, userAddress)
    }

    private fun logWalletToggle(enabled: Boolean) {
        if (enabled) {
            prinelioApplication.instance.analytics.log("Action : Group Member Enable wallet")
        } else {
            prinelioApplication.instance.analytics.log("Action : Group Member disable wallet")
        }
    }

    /**
     * Uses subtotal as "Order Value" and the subtotal minus total gap as "Promo Value". It logs
     * the same fields as the first "Action: Place Order" event in logPlaceOrder.
     */
    private fun logPayMyShareSelected() {
        prinelioApplication.instance.analytics.logEvent("Action: Select Pay my part",
                AnalyticsParams().
                put("Restaurant Name", restaurant!!.data.name).
                put("Restaurant UUID", restaurant!!.uuid).
                put("User Name", UserDataHelper.currentUserInfo().name).
                put("Payment Type", paymentType).
                put("Promo Name", basket!!.promoCode).
                put("Order Value", basket!!.subtotal).
                put("Address Area", DataStoreHelper.findAreaByName(basket!!.areaUUID).name).
                put("Promo Value", (basket!!.subtotal - basket!!.total)).
                put("Promo Discount", basket!!.promoDiscount).
                put("Item Ids", basket!!.items.map { it.uuid }.toString()).
                put("Basket Type", isGroup.toBasketType())
        )
    }

    private fun logPayMyShareConfirm() {
        prinelioApplication.instance.analytics.log("Action: Click Paymyshare confirm")
    }

    private fun logPayMyShareSuccess() {
        prinelioApplication.instance.analytics.log("Action: Click Paymyshare - Success")
    }

    /**
     * Logs the place-order and payment-method events first. It then logs up to two one-time
     * first-order events. Each needs its preference flag still false and
     * currentUserInfo().firstOrder null, and sets its flag only when it logs. The promo and
     * non-promo events exclude each other through the promoCode check. "Unique First Order"
     * reports total as its order value, while the others use subtotal. The presenter's tracking
     * call comes last.
     */
    private fun logPlaceOrder() {
        val analytics = prinelioApplication.instance.analytics
        analytics.logEvent("Action: Place Order", AnalyticsParams().
        put("Restaurant Name", restaurant!!.data.name).
        put("Restaurant UUID", restaurant!!.uuid).
        put("User Name", UserDataHelper.currentUserInfo().name).
        put("Payment Type", paymentType).
        put("Promo Name", basket!!.promoCode).
        put("Order Value", basket!!.subtotal).
        put("Address Area", DataStoreHelper.findAreaByName(basket!!.areaUUID).name).
        put("Promo Value", (basket!!.subtotal - basket!!.total)).
        put("Promo Discount", basket!!.promoDiscount).
        put("Item Ids", basket!!.items.map { it.uuid }.toString()).
        put("Basket Type", isGroup.toBasketType())
        )
        analytics.logEvent("Action: Choose Payment Method", AnalyticsParams().put("Payment Type", paymentType))
        if (!PrinelioPreferences.getBooleanWithDefault("prinelio_first_order_placed", false, context)) {
            if (UserDataHelper.currentUserInfo().firstOrder == null) {
                analytics.logEvent("Unique First Order", AnalyticsParams().
                put("Restaurant Name", restaurant!!.data.name).
                put("Restaurant UUID", restaurant!!.uuid).
                put("User Name", UserDataHelper.currentUserInfo().name).
                put("Payment Type", paymentType).
                put("Promo Name", basket!!.promoCode).
                put("Order Value", basket!!.total).
                put("Address Area", DataStoreHelper.findAreaByName(basket!!.areaUUID).name).
                put("Promo Value", (basket!!.subtotal - basket!!.total)).
                put("Promo Discount", basket!!.promoDiscount).
                put("Basket Type", isGroup.toBasketType())
                )
                PrinelioPreferences.putBoolean("prinelio_first_order_placed", true, context)
            }
        }
        if (basket!!.promoCode == null && !PrinelioPreferences.getBooleanWithDefault("prinelio_first_order_non_promo", false, context)) {
            if (UserDataHelper.currentUserInfo().firstOrder == null) {
                analytics.logEvent("First Order Non Promo", AnalyticsParams().
                put("Restaurant Name", restaurant!!.data.name).
                put("Restaurant UUID", restaurant!!.uuid).
                put("User Name", UserDataHelper.currentUserInfo().name).
                put("Payment Type", paymentType).
                put("Promo Name", basket!!.promoCode).
                put("Order Value", basket!!.subtotal).
                put("Address Area", DataStoreHelper.findAreaByName(basket!!.areaUUID).name).
                put("Promo Value", (basket!!.subtotal - basket!!.total)).
                put("Promo Discount", basket!!.promoDiscount).
                put("Basket Type", isGroup.toBasketType())
                )
                PrinelioPreferences.putBoolean("prinelio_first_order_non_promo", true, context)
            }
        }
        if (basket!!.promoCode != null && !PrinelioPreferences.getBooleanWithDefault("prinelio_first_order_promo", false, context)) {
            if (UserDataHelper.currentUserInfo().firstOrder == null) {
                analytics.logEvent("First Order Promo", AnalyticsParams().
                put("Restaurant Name", restaurant!!.data.name).
                put("Restaurant UUID", restaurant!!.uuid).
                put("User Name", UserDataHelper.currentUserInfo().name).
                put("Payment Type", paymentType).
                put("Promo Name", basket!!.promoCode).
                put("Order Value", basket!!.subtotal).
                put("Address Area", DataStoreHelper.findAreaByName(basket!!.areaUUID).name).
                put("Promo Value", (basket!!.subtotal - basket!!.total)).
                put("Promo Discount", basket!!.promoDiscount).
                put("Basket Type", isGroup.toBasketType())
                )
                PrinelioPreferences.putBoolean("prinelio_first_order_promo", true, context)
            }
        }
        presenter.trackPlaceOrder(getUserProfile)
    }

    /**
     * Logs the parsed error value as "Error Reason". Called from showError2 for every
     * WalletTopUpError, before its message is chosen.
     */
    private fun logTopUpFailure(e: WalletTopUpError) {
        prinelioApplication.instance.analytics.logEvent("Action: Click Topup - Fail", AnalyticsParams().
        put("Error Reason", e.error)
        )
    }

    // Listeners
    private fun openAddressPicker() {
        // Does nothing when the basket has no zone. Otherwise it resolves the basket's zone and
        // area through DataStoreHelper and passes them, with the area's city, to the host's
        // add-address screen.
        if (!basket!!.zoneUUID.isNullOrEmpty()) {
            val zone: Zone = DataStoreHelper.findZone(basket!!.zoneUUID)
            val area: Area = DataStoreHelper.findArea(basket!!.areaUUID)
            listener?.openAddAddress(area.city.target, area, zone)
        }
    }

    /**
     * A yes press opens CancelOrderDialog. Its result feeds cancelOrder, so the order is cancelled
     * only after two confirmations. The close button has no handler.
     */
    private fun showCancelDialog() {
        DialogHelper.showDialogResourcesTwoButtons(mCtx,
                R.string.title_cancel_order, R.string.body_cancel_order,
                R.string.action_yes_cancel, R.string.action_close,
                { dialog: DialogInterface, which: Int -> onCancelDialogConfirm(dialog, which) },
                null)
    }

    private fun onCancelDialogConfirm(dialog: DialogInterface, which: Int) {
        val cancelOrderDialog = CancelOrderDialog.newInstance()
        cancelOrderDialog.show(childFragmentManager, CancelOrderDialog::class.java.simpleName)
        cancelOrderDialog.setListener { body -> cancelOrder(body!!) }
    }

    /**
     * Needs a placed basket, because orderUUID is dereferenced with !!, and a non-null reason body
     * from CancelOrderDialog.
     */
    private fun cancelOrder(body: OrderCancelBody) {
        prinelioApplication.instance.analytics.log("Action: Cancel Order")
        presenter.cancelOrder(basket!!.orderUUID!!, body)
    }

    /**
     * Needs both a host and a bound basket. The far-distance tooltip is closed before the host
     * opens address selection for this restaurant.
     */
    private fun openLocationPicker() {
        if (listener != null && basket != null) {
            tooltip.dismiss()
            listener?.openAddressSelection(
                    basket!!.restaurant.target.restName,
                    basket!!.restaurant.target.restShortCode
            )
        }
    }

    /**
     * Used by the options-menu Support button. The links are reset, then the help center opens
     * with the restaurant link set from the restaurantUUID argument. contactSupportFromOrder does
     * the same with the order link.
     */
    private fun contactSupport() {
        val prop = AnalyticsParams().put("SourceScreen", "Checkout")
        prinelioApplication.instance.analytics.logEvent("Action: Contact Support", prop.put("Order UUID", basket?.orderUUID))
        IntercomManager.resetUserLinks()
        IntercomManager.setRestaurantLink(restaurantUUID)
        LegacyIntercomLauncher.openHelpCenter()
    }

    private fun onSupportButtonClick(view: View) {
        contactSupport()
    }

    /**
     * Maps the tapped button's id to a delivery type. Any other id is ignored.
     */
    private fun onDeliveryTimeSelected(selectedId: Int) {
        if (selectedId == binding.includeContainerDeliveryTime.now.id) {
            presenter.setDeliveryTime(DeliveryTimeType.NOW)
        } else if (selectedId == binding.includeContainerDeliveryTime.iftar.id) {
            presenter.setDeliveryTime(DeliveryTimeType.IFTAR)
        }
    }

    /**
     * Gates ordering on the address. With no address, it opens address selection when any saved
     * address exists, otherwise add-address. An unverified address goes to the host for
     * verification. Only a verified address logs and places the order. The request-code 16 result
     * and onPlaceOrderPressed re-enter here.
     */
    private fun onContinueClick() {
        val address = userAddress
        if (address == null) {
            if (LocalDataStore.getAllAddresses().size > 0) {
                openLocationPicker()
            } else {
                openAddressPicker()
            }
            return
        }

        if (!address.verified) {
            listener?.verifyAddress(address)
            return
        }

        logPlaceOrder()
        presenter.placeOrder(basket!!)
    }

    /**
     * Used by btnSupport, which bindBasketStatus shows for finished orders. Needs orderUUID, which
     * is dereferenced with !! when setting the link.
     */
    private fun contactSupportFromOrder() {
        prinelioApplication.instance.analytics.logEvent("Action: Contact Support", AnalyticsParams().put("SourceScreen", "Order Screen").put("Order UUID", basket?.orderUUID))
        IntercomManager.resetUserLinks()
        IntercomManager.setOrderLink(basket!!.orderUUID)
        LegacyIntercomLauncher.openHelpCenter()
    }

    /**
     * Enabled state follows the arguments' lock flag. Called from setupController for locked
     * baskets and from showError2 when a top-up fails because the basket is locked, cancelled or
     * invalid.
     */
    fun updatePayButtonEnabled() {
        binding.btnPayMyPart.isEnabled = !isBasketLocked
        binding.btnPayMyPart.backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(requireContext(), R.color.disabledBackground)
    }

    /**
     * Builds a FortPaymentPresenter that reports back to this fragment. The outcome arrives in
     * onPaymentSucceeded, onPaymentFailed or onPaymentCancelled. paymentModel must not be null.
     */
    fun payWithFort(paymentModel: String?, fortCallBackManager: FortCallBackManager) {
        val fortPresenter = FortPaymentPresenter(activity, fortCallBackManager, this)
        presenter.payWithFort(paymentModel!!, fortPresenter)
    }

    /**
     * Both branches reload the card list. On an unlocked basket, the new card is selected locally
     * and set as the presenter's credit-card method. On a locked one, only the controller changes:
     * the wallet is marked checked and the card is selected for Pay My Share.
     */
    override fun showCreditCard(creditCard: CreditCard) {
        presenter.loadCards()

        if (!presenter.isBasketLocked()) {
            prinelioApplication.instance.analytics.log("Action: Add New Credit Card - Successful")
            removeCreditCard(creditCard)
            presenter.setPaymentMethod(PaymentMethod.CREDIT_CARD, creditCard.uuid)
        } else {
            presenter.loadCards()

            checkoutController.setData(
                    checkoutController.currentData?.copy(
                            walletChecked = Success(true),
                            selectedPaymentCreditCard = CreditCardMapper.toCardDetails(creditCard)
                    )
            )
        }
    }

    /**
     * Calls the Boolean overload, which clears addNewCardLoading. The String overload sets the
     * delivery radio buttons instead.
     */
    override fun onPaymentCancelled(fortPaymentData: FortPaymentData) {
        setDeliveryMode(false)
    }

    /**
     * Sends only the address uuid. The screen is redrawn later through the presenter's callbacks.
     */
    fun onAddressSelected(address: UserAddress) {
        presenter.selectAddress(address.uuid)
    }

    /**
     * The discount row shows only when something besides the wallet was saved. 200 before
     * discount, 150 total and 20 from the wallet leave 30, so it shows. A 50 wallet discount would
     * leave 0 and hide it. The wallet row shows whenever the wallet discount is positive.
     */
    override fun showReceipt(receipt: Receipt) {
        binding.includeBasketReceipt.let {
            it.tvDiscountLabel.visibility = if ((receipt.totalBeforeDiscount - receipt.total - receipt.walletDiscount) > 0.0) View.VISIBLE else View.GONE
            it.tvDiscountValue.visibility = if ((receipt.totalBeforeDiscount - receipt.total - receipt.walletDiscount) > 0.0) View.VISIBLE else View.GONE
            it.tvWalletLabel.visibility = if (receipt.walletDiscount > 0.0) View.VISIBLE else View.GONE
            it.tvWalletValue.visibility = if (!(receipt.walletDiscount > 0.0)) View.GONE else View.VISIBLE
        }
    }

    /**
     * Wrapping in Success is what lets creditCardList?.invoke() in the controller listener see the
     * list.
     */
    override fun showCreditCards(creditCardList: List<CreditCardDomain>) {
        checkoutController.setData(
                checkoutController.currentData?.copy(
                        creditCardList = Success(creditCardList)
                )
        )
    }

    /**
     * This no-argument override switches the address area to the no-address state. It is unrelated
     * to the two-argument private dismissDialog used by the bulk-delete dialog.
     */
    override fun dismissDialog() {
        setAddressVisible(true)
    }

    /**
     * Only logs the unlock event with the given restaurant. Nothing on screen changes here.
     */
    override fun showDialog(restaurantName: String, restaurantUUID: String) {
        prinelioApplication.instance.analytics.logEvent("Action: Unlock Basket", AnalyticsParams().
        put("Restaurant Name", restaurantName).
        put("Restaurant UUID", restaurantUUID)
        )
    }

    /**
     * Tries to read the error body as a WalletTopUpError. Lock, cancel and invalid-basket errors
     * refresh the pay button and show the placed-or-cancelled message. Insufficient funds and
     * invalid card share one message, and anything else, including bodies that don't parse, gets
     * the generic one. A toast is always shown.
     */
    override fun showError2(throwable: Throwable) {
        val e = throwable.parseErrorBody(WalletTopUpError::class.java)

        val messageRes = when (e) {
            is WalletTopUpError -> {
                logTopUpFailure(e)
                when (e.error) {
                    WalletTopUpError.WalletTopUpErrorEnum.BASKET_LOCKED,
                    WalletTopUpError.WalletTopUpErrorEnum.BASKET_CANCELED,
                    WalletTopUpError.WalletTopUpErrorEnum.INVALID_BASKET -> {
                        updatePayButtonEnabled()
                        R.string.error_order_placed_canceled
                    }

                    WalletTopUpError.WalletTopUpErrorEnum.INSUFFICIENT_FUNDS,
                    WalletTopUpError.WalletTopUpErrorEnum.INVALID_CARD -> R.string.error_order_insufficient_fund

                    else -> R.string.message_error
                }
            }
            else -> R.string.message_error
        }
        ToastHelper.showResourceText(messageRes, requireContext())
    }

    /**
     * Runs when cancelling an order succeeds. It logs, shows a toast and lets the host leave the
     * screen.
     */
    override fun showOrderSuccess() {
        prinelioApplication.instance.analytics.log("Cancel Order Success")
        DialogHelper.showToastResource(mCtx, R.string.message_order_cancelled, 0)
        listener?.onOrderCancelled()
    }

    /**
     * Only logs success for a first order, with the shared order parameters.
     */
    override fun showOrderDetails(order: OrderDetails, user: UserInfo) {
        prinelioApplication.instance.analytics.logEvent("Action: Place Order Success - First Order", buildAnalyticsParams(order))
    }

    /**
     * Progress while placing an order. Cancelling the dialog aborts the placement through the
     * presenter.
     */
    override fun setLoading(isLoading: Boolean) {
        showProgress(isLoading, R.string.message_placing_order) { presenter.abortPlaceOrder() }
    }

    /**
     * Builds two labels. The first reads "companyName, zone, area, city", with the company part
     * only for company addresses whose name is non-empty. The second is the street, then the
     * building text, then floor and apartment only when present. The overlay and not-delivering
     * text are hidden whenever the basket has a restaurant.
     */
    override fun showAddress(address: UserAddress) {
        timber.log.Timber.d("setUserAddress with address: %s", address.toString())

        setAddressVisible(false)
        binding.includeUserAddress.tvUserArea.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (address.company) R.drawable.icons_work_outlined_16px_dark_grey_vd else R.drawable.icons_home_outlined_16px_dark_grey_vd,
                0, 0, 0)
        var label = ""
        if (address.company && address.companyName != null && address.companyName!!.isNotEmpty()) label += address.companyName + ", "
        label += DataStoreHelper.findZone(address.zoneUUID).name
        label += ", " + DataStoreHelper.findArea(address.areaUUID).name
        label += ", " + DataStoreHelper.findCity(address.cityUUID).name
        binding.includeUserAddress.tvUserArea.text = label
        label = "${address.address}"
        label += ", " + String.format(getString(R.string.label_address_building), address.buildingNumber)
        if (address.floor != null && address.floor!!.isNotEmpty()) label += ", " + String.format(
                getString(R.string.label_address_floor),
                address.floor
        )
        if (address.apartmentNumber != null && address.apartmentNumber!!.isNotEmpty()) label += ", " + String.format(
                getString(R.string.label_address_apartment),
                address.apartmentNumber
        )
        binding.includeUserAddress.tvUserAddress.text = label
        binding.includeUserAddress.userAddressLayout.visibility = View.VISIBLE
        binding.includeUserAddress.tvUserPhone.text = address.phoneNumber

        val restaurantEntity = basket?.restaurant?.target
        if (restaurantEntity != null) {
            binding.includeUserAddress.layoutDimOverlay.visibility = View.GONE
            // Copies the overlay's visibility, which was just set to GONE, so both are hidden
            // together.
            binding.includeUserAddress.tvDoesntDeliver.visibility = binding.includeUserAddress.layoutDimOverlay.visibility
            binding.includeUserAddress.tvDoesntDeliver.text =
                    String.format(getString(R.string.label_not_deliver_address), basket!!.restaurant.target.restName)
        }

        // The !! on latitude or longitude, or any failure inside MapsHelper, lands in this catch,
        // so a missing coordinate only skips the map preview and the lock check below still runs.
        try {
            MapsHelper.showLocationMarker(
                    googleMap,
                    address.latitude!!,
                    address.longitude!!,
                    null,
                    18f
            )
        } catch (e: Exception) {
            timber.log.Timber.d("Can't reach map perview %s", e.toString())
        }
        if (presenter.isBasketLocked()) binding.tvChangeAddress.isEnabled = false
    }

    /**
     * Despite its name, it ends the Pay My Share flow: it logs success and opens TopUpDone. The
     * first flag is true when no card is selected, and the second is always true.
     */
    override fun hideAddressForm() {
        logPayMyShareSuccess()
        openTopUpDone(checkoutController.currentData?.selectedPaymentCreditCard == null, true)
    }

    /**
     * Logs success, then logs the one-time "Unique First Order Success" only while its preference
     * is false and the user has no first order. The presenter's tracking call runs after both.
     */
    override fun showOrderConfirmation(order: OrderDetails, user: UserInfo) {
        val analytics = prinelioApplication.instance.analytics
        analytics.logEvent("Action: Place Order Success", buildAnalyticsParams(order))
        if (!PrinelioPreferences.getBooleanWithDefault("prinelio_first_order_placed_success", false, context)) {
            if (UserDataHelper.currentUserInfo().firstOrder == null) {
                analytics.logEvent("Unique First Order Success", buildAnalyticsParams(order))
                PrinelioPreferences.putBoolean("prinelio_first_order_placed_success", true, context)
            }
        }
        presenter.trackOrderPlaced(getUserProfile)
    }

    /**
     * Central redraw for every basket the presenter delivers. It stores the basket, rebuilds the
     * restaurant wrapper, binds each section, pushes payment and wallet state into the controller,
     * re-wires every click listener, asks the presenter for an update and restarts location
     * updates. The far-distance check runs before userAddress is overwritten, so it compares the
     * stored address with the new one.
     */
    override fun showBasket(basket: Basket) {
        this.basket = basket
        // Basket address changed? Check the distance again
        if (userAddress != basket.userAddress.target) {
            farDistanceWarned = false
            checkFarDistance(lastLocation, this.basket?.userAddress?.target)
        }
        userAddress = this.basket!!.userAddress.target
        val restaurantEntity = this.basket!!.restaurant.target
        restaurant = Restaurant(restaurantEntity)

        // Store restaurant object
        if (this.basket!!.restaurant.target == null) {
            // When the relation has no target, one is filled from the Restaurant wrapper built
            // just above.
            this.basket!!.restaurant.target = RestaurantDBEntity(restaurant!!)
        }

        basketItems = this.basket!!.items

        // Draw UI
        bindBasketTotal()
        // bindRestaurant must run before bindBasketStatus, which overwrites the delivery-time text
        // for placed orders. initPaymentDefaults runs before the controller update at the end of
        // this method, so that update does not touch the card it selects.
        bindRestaurant()
        initPaymentDefaults()
        bindReceipt(presenter.currentReceipt())
        bindBasketStatus()
        bindBasketItems(basket.basketUUID!!)
        bindPromo()
        updatePayButtonState(basket.basketUUID!!)

        // Delivery times
        setDeliveryOptionsEnabled(basket.restaurant.target.branchOrderNowEnabled,
                basket.restaurant.target.branchOrderIftarEnabled)
        // A null deliveryTime becomes "", which is not NOW, so the iftar option is checked.
        setDeliveryMode(basket.deliveryTime.orEmpty())

        // Analytics
        prinelioApplication.instance.analytics.logEvent("Screen: Main Checkout Screen", AnalyticsParams().
        put("Restaurant Name", restaurant!!.data.name).
        put("Restaurant UUID", restaurant!!.uuid).
        put("Basket Type", isGroup.toBasketType()).
        put("Firebase Remote Config", RemoteConfig2.getInstance().toQueryString())
        )
        // One-time event: it logs only while the preference is false and the user has no first
        // order, and sets the flag once logged.
        if (!PrinelioPreferences.getBooleanWithDefault("prinelio_first_checkout", false, context)) {
            if (UserDataHelper.currentUserInfo().firstOrder == null) {
                prinelioApplication.instance.analytics.logEvent("First Checkout", AnalyticsParams().
                put("Restaurant Name", restaurant!!.data.name).
                put("Restaurant UUID", restaurant!!.uuid).
                put("Basket Type", isGroup.toBasketType())
                )
                PrinelioPreferences.putBoolean("prinelio_first_checkout", true, context)
            }
        }

        // Load content
        requestBasketUpdate()

        // Buttons
        binding.btnCancelOrder.setOnClickListener {
            showCancelDialog()
        }
        // Place order is gone if is locked
        binding.btnPlaceOrder.visibility = if (!presenter.isBasketLocked()) View.VISIBLE else View.GONE
        binding.btnPayMyPart.visibility = if (!presenter.isBasketLocked()) View.GONE else View.VISIBLE

        binding.btnPlaceOrder.setOnClickListener { onContinueClick() }
        binding.tvChangeAddress.setOnClickListener { openLocationPicker() }
        binding.includeUserAddress.btnAddNewAddress.setOnClickListener { openAddressPicker() }
        binding.btnDeletePromo.setOnClickListener { removePromoCode() }

        // Delivery mode change
        binding.includeContainerDeliveryTime.now.setOnClickListener { onDeliveryTimeSelected(binding.includeContainerDeliveryTime.now.id) }
        // Both buttons pass their own view id, so onDeliveryTimeSelected can map it to NOW or
        // IFTAR.
        binding.includeContainerDeliveryTime.iftar.setOnClickListener { onDeliveryTimeSelected(binding.includeContainerDeliveryTime.iftar.id) }

        binding.btnSupport.setOnClickListener { contactSupportFromOrder() }

        // Pushes the basket's payment state in one copy. The share comes from
        // calculateBasketTotal, and the used wallet amount and wallet flag are wrapped in Success
        // so the wallet getters can read them. The cash flag is true only when the basket's
        // paymentType string equals CASH_ON_DELIVERY's method value.
        checkoutController.setData(
                checkoutController.currentData?.copy(
                        userShareBeforeWalletDiscount = Success(calculateBasketTotal()),
                        usedWalletBalance = Success(this.basket!!.walletDiscount),
                        walletChecked = Success(this.basket!!.paidWithWallet),
                        canPayWithCash = this.basket!!.acceptCashPayment,
                        canPayWithCreditCard = this.basket!!.acceptCreditCardPayment,
                        userBasketType = presenter.checkoutRole(),
                        isCashMethodSelected = this.basket!!.paymentType == PaymentMethod.CASH_ON_DELIVERY.method,
                        totalAfterDiscount = this.basket!!.total
                )
        )

        // Runs on every showBasket, so location updates are started again each time the basket is
        // redrawn.
        checkLocationPermission()
    }

    /**
     * Only logs: a new user gets the NU success events and others get the RU ones. Each branch
     * logs two events with identical parameters. It needs a bound basket and restaurant.
     */
    override fun setWalletEnabled(isNewUser: Boolean) {
        if (isNewUser) {
            prinelioApplication.instance.analytics.logEvent("NU Orders Success", AnalyticsParams().
            put("Restaurant Name", restaurant!!.data.name).
            put("Restaurant UUID", restaurant!!.uuid).
            put("User Name", UserDataHelper.currentUserInfo().name).
            put("Payment Type", paymentType).
            put("Promo Name", basket!!.promoCode).
            put("Order Value", basket!!.subtotal).
            put("Address Area", DataStoreHelper.findAreaByName(basket!!.areaUUID).name).
            put("Promo Value", (basket!!.subtotal - basket!!.total)).
            put("Promo Discount", basket!!.promoDiscount).
            put("Basket Type", isGroup.toBasketType())
            )
            prinelioApplication.instance.analytics.logEvent("NU Success Uniques", AnalyticsParams().
            put("Restaurant Name", restaurant!!.data.name).
            put("Restaurant UUID", restaurant!!.uuid).
            put("User Name", UserDataHelper.currentUserInfo().name).
            put("Payment Type", paymentType).
            put("Promo Name", basket!!.promoCode).
            put("Order Value", basket!!.subtotal).
            put("Address Area", DataStoreHelper.findAreaByName(basket!!.areaUUID).name).
            put("Promo Value", (basket!!.subtotal - basket!!.total)).
            put("Promo Discount", basket!!.promoDiscount).
            put("Basket Type", isGroup.toBasketType())
            )
        } else {
            prinelioApplication.instance.analytics.logEvent("RU Orders Success", AnalyticsParams().
            put("Restaurant Name", restaurant!!.data.name).
            put("Restaurant UUID", restaurant!!.uuid).
            put("User Name", UserDataHelper.currentUserInfo().name).
            put("Payment Type", paymentType).
            put("Promo Name", basket!!.promoCode).
            put("Order Value", basket!!.subtotal).
            put("Address Area", DataStoreHelper.findAreaByName(basket!!.areaUUID).name).
            put("Promo Value", (basket!!.subtotal - basket!!.total)).
            put("Promo Discount", basket!!.promoDiscount).
            put("Basket Type", isGroup.toBasketType())
            )
            prinelioApplication.instance.analytics.logEvent("RU Success Uniques", AnalyticsParams().
            put("Restaurant Name", restaurant!!.data.name).
            put("Restaurant UUID", restaurant!!.uuid).
            put("User Name", UserDataHelper.currentUserInfo().name).
            put("Payment Type", paymentType).
            put("Promo Name", basket!!.promoCode).
            put("Order Value", basket!!.subtotal).
            put("Address Area", DataStoreHelper.findAreaByName(basket!!.areaUUID).name).
            put("Promo Value", (basket!!.subtotal - basket!!.total)).
            put("Promo Discount", basket!!.promoDiscount).
            put("Basket Type", isGroup.toBasketType())
            )
        }
    }

    /**
     * Leaves this screen through the activity's back handling.
     */
    override fun showPaymentMethods() {
        requireActivity().onBackPressed()
    }

    override fun navigateBack() {}

    /**
     * Any string other than NOW's type, including "", checks the iftar option.
     */
    fun setDeliveryMode(deliveryTime: String) {
        val isNow = DeliveryTimeType.NOW.type == deliveryTime
        binding.includeContainerDeliveryTime.now.isChecked = isNow
        binding.includeContainerDeliveryTime.iftar.isChecked = !isNow
    }

    /**
     * handleError shows its own UI for the error types it knows. Everything else falls through to
     * the shared ErrorHandler.
     */
    override fun showError(e: Throwable) {
        if (!handleError(e)) ErrorHandler.handleError(activity, e)
    }

    /**
     * Returns true when it has dealt with the error. LoadingBasketError first shows its cause
     * through showError again, then tells the host, so a missing cause or host throws. For promo
     * and order-state errors, only IllegalArgumentException from building the message is caught,
     * and that shows the cause instead. The branch and zone errors open sheets with this fragment
     * as their listener.
     */
    fun handleError(error: Throwable): Boolean {
        when (error) {
            is ApplyWalletError -> Toast.makeText(requireContext(),
                    R.string.error_checkout_basket_locked, Toast.LENGTH_SHORT).show()
            is LoadingBasketError -> {
                showError(error.cause!!)
                listener!!.onBasketLoadFailed()
            }
            is NotFoundException -> {
                listener!!.onBasketNotFound()
            }
            is PromoException -> {
                try {
                    DialogHelper.showToast(requireContext(),
                            error.getLocalizedError(requireContext(), DataStoreHelper.findAreaByName(basket!!.areaUUID).name, basket!!.paymentType), 0
                    )
                } catch (e: IllegalArgumentException) {
                    timber.log.Timber.e(e)
                    showError(error.cause!!)
                }
            }
            is OrderStateException -> {
                logPlaceOrderError(error)
                try {
                    error.showError(this,
                            basket!!.restaurant.target.restName,
                            childFragmentManager,
                            basket!!.cardUUID,
                            basket!!.cardType,
                            userAddress!!
                    )
                } catch (e: IllegalArgumentException) {
                    timber.log.Timber.e(e)
                    showError(error.cause!!)
                }
            }
            is PaymentException -> FortPaymentPresenter.showPaymentError(context, error)
            is BranchClosedError -> DialogHelper.showBranchClosedSheet(childFragmentManager, this)
            is BranchNotDeliveringError -> DialogHelper.showBranchNotDeliveringSheet(childFragmentManager, this)
            is BranchNotDeliveringToZoneError -> DialogHelper.showNotDeliveringToZoneSheet(childFragmentManager, this)
            is RestaurantNotDeliveringToZoneError -> DialogHelper.showNotDeliveringToZoneSheet(childFragmentManager, this)
            is BasketBelowMinimumOrderValue -> showMinOrderError()
            else -> return false
        }
        return true
    }

    /**
     * Needs the adapter that bindBasketItems creates. Before any basket is bound, the !! throws.
     */
    override fun showEmptyState() {
        itemsAdapter!!.setQuery(getString(R.string.error_checkout_item_unavailable))
    }

    /**
     * Only puts viewUnlock into its loading state.
     */
    override fun showCheckoutForm() {
        binding.viewUnlock.setLoading(true)
    }

    /**
     * Hides the progress bar and shows the scroll content and receipt again, the reverse of
     * showEmptyCart.
     */
    override fun resetCheckout() {
        binding.progressBar.visibility = View.GONE
        showCompletion()
        binding.checkoutScrollView.visibility = View.VISIBLE
        binding.includeBasketReceipt.root.visibility = View.VISIBLE
    }

    /**
     * Formats the basket's minimumOrderValue into the message. mCtx is set from the activity in
     * onCreate.
     */
    fun showMinOrderError() {
        val ctx = mCtx!!
        DialogHelper.showToast(ctx, String.format(
                ctx.resources.getString(R.string.message_place_order_min_amount),
                basket!!.minimumOrderValue
        ), 0)
    }

    /**
     * Like showEmptyState, this sets the adapter's query text, here the message for changed item
     * prices.
     */
    override fun hidePaymentSection() {
        itemsAdapter!!.setQuery(getString(R.string.error_checkout_item_price_changed))
    }

    /**
     * Pairs with showLoading: together they swap the Pay My Share button and its progress
     * indicator.
     */
    override fun hideLoading() {
        binding.progressMyShare.visibility = View.GONE
        binding.btnPayMyPart.visibility = View.VISIBLE
    }

    override fun showCompletion() {}

    /**
     * Writes the given value into the controller's isLoadingWallet field.
     */
    override fun setPlaceOrderEnabled(enabled: Boolean) {
        checkoutController.setData(
                checkoutController.currentData?.copy(
                        isLoadingWallet = enabled
                )
        )
    }

    /**
     * Delegates to the presenter, which bindPromo also uses for the promo outline and error.
     */
    override fun meetsMinOrder(promoMinOrderValue: Long, orderPrice: Double): Boolean {
        return presenter.isPromoMinOrderSatisfied(promoMinOrderValue, orderPrice)
    }

    /**
     * Hands finishing the checkout to the host.
     */
    override fun clearCart() {
        listener?.onCheckoutFinished()
    }

    /**
     * Only logs success for a returning customer's order, with the shared order parameters.
     */
    override fun showOrderTracking(order: OrderDetails, user: UserInfo?) {
        prinelioApplication.instance.analytics.logEvent("Action: Place Order Success - Returning Order", buildAnalyticsParams(order))
    }

    fun onFinishCheckout() {
        requireActivity().finish()
    }

    /**
     * The wallet can be offered only when the remote "Is_Wallet_Enabled" flag is on. With the flag
     * off, canPayWithWallet is false whatever the argument.
     */
    override fun setSaveCardChecked(isChecked: Boolean) {
        checkoutController.setData(
                checkoutController.currentData?.copy(
                        canPayWithWallet = Config.getBooleanConfig("Is_Wallet_Enabled") && isChecked
                )
        )
    }

    /**
     * Progress while cancelling an order. Cancelling the dialog calls onProgressCancel, which
     * aborts the cancel request.
     */
    override fun setTermsAccepted(isLoading: Boolean) {
        showProgress(isLoading, R.string.message_cancelling_order) { dialog -> onProgressCancel(dialog) }
    }

    /**
     * After a toast, the host gets the placed order's details.
     */
    override fun showOrderSummary(order: OrderDetails) {
        DialogHelper.showToastResource(mCtx, R.string.message_order_placed, 0)
        listener?.onOrderPlaced(order)
    }

    /**
     * Acts only before any basket has been bound. It shows the progress bar and hides the content,
     * receipt and delivery options. navigateBack is empty in this class.
     */
    override fun showEmptyCart() {
        if (basket == null) {
            binding.progressBar.visibility = View.VISIBLE
            navigateBack()
            binding.checkoutScrollView.visibility = View.GONE
            binding.includeBasketReceipt.root.visibility = View.GONE
            binding.includeContainerDeliveryTime.root.visibility = View.GONE
        }
    }

    /**
     * The Fort result and card uuid go to the presenter to finish the payment.
     */
    override fun onPaymentSucceeded(fortPaymentData: FortPaymentData, cardUUID: String) {
        presenter.processPayment(fortPaymentData, cardUUID)
    }

    /**
     * Stores the fix for later rechecks in showBasket, then checks it against the current address.
     */
    override fun onLocationReceived(location: Location?) {
        lastLocation = location
        checkFarDistance(location, userAddress)
    }

    /**
     * Both listener interfaces end in the same change-area screen.
     */
    override fun onActionClicked() = onChangeAreaClicked()

    override fun onChangeAreaClicked() {
        ChangeLocationActivity.startFromFragment(this, true, true, true, true, 0)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CheckoutBinding
        get() = CheckoutBinding::inflate

    /**
     * Disabling the map toolbar keeps taps on the preview from offering to open a maps app. The
     * basket is then loaded again, so the address marker can be drawn on the now-ready map.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.uiSettings.isMapToolbarEnabled = false
        presenter.loadBasket()
    }

    /**
     * Only shows the card-failure toast. Nothing is reloaded here.
     */
    override fun refreshCheckout() {
        DialogHelper.showToastResource(mCtx, R.string.message_card_failed, 0)
    }

    /**
     * Hands the updated basket to the presenter, which decides what to redraw.
     */
    override fun onBasketUpdated(basket: Basket) {
        presenter.applyBasket(basket)
    }

    /**
     * Only logs the NU or RU order events, two per branch with identical parameters. Needs a bound
     * basket and restaurant.
     */
    override fun setWalletChecked(isNewUser: Boolean) {
        if (isNewUser) {
            prinelioApplication.instance.analytics.logEvent("NU Orders", AnalyticsParams().
            put("Restaurant Name", restaurant!!.data.name).
            put("Restaurant UUID", restaurant!!.uuid).
            put("User Name", UserDataHelper.currentUserInfo().name).
            put("Payment Type", paymentType).
            put("Promo Name", basket!!.promoCode).
            put("Order Value", basket!!.subtotal).
            put("Address Area", DataStoreHelper.findAreaByName(basket!!.areaUUID).name).
            put("Promo Value", (basket!!.subtotal - basket!!.total)).
            put("Promo Discount", basket!!.promoDiscount).
            put("Basket Type", isGroup.toBasketType())
            )
            prinelioApplication.instance.analytics.logEvent("NU Uniques", AnalyticsParams().
            put("Restaurant Name", restaurant!!.data.name).
            put("Restaurant UUID", restaurant!!.uuid).
            put("User Name", UserDataHelper.currentUserInfo().name).
            put("Payment Type", paymentType).
            put("Promo Name", basket!!.promoCode).
            put("Order Value", basket!!.subtotal).
            put("Address Area", DataStoreHelper.findAreaByName(basket!!.areaUUID).name).
            put("Promo Value", (basket!!.subtotal - basket!!.total)).
            put("Promo Discount", basket!!.promoDiscount).
            put("Basket Type", isGroup.toBasketType())
            )
        } else {
            prinelioApplication.instance.analytics.logEvent("RU Orders", AnalyticsParams().
            put("Restaurant Name", restaurant!!.data.name).
            put("Restaurant UUID", restaurant!!.uuid).
            put("User Name", UserDataHelper.currentUserInfo().name).
            put("Payment Type", paymentType).
            put("Promo Name", basket!!.promoCode).
            put("Order Value", basket!!.subtotal).
            put("Address Area", DataStoreHelper.findAreaByName(basket!!.areaUUID).name).
            put("Promo Value", (basket!!.subtotal - basket!!.total)).
            put("Promo Discount", basket!!.promoDiscount).
            put("Basket Type", isGroup.toBasketType())
            )
            prinelioApplication.instance.analytics.logEvent("RU Uniques", AnalyticsParams().
            put("Restaurant Name", restaurant!!.data.name).
            put("Restaurant UUID", restaurant!!.uuid).
            put("User Name", UserDataHelper.currentUserInfo().name).
            put("Payment Type", paymentType).
            put("Promo Name", basket!!.promoCode).
            put("Order Value", basket!!.subtotal).
            put("Address Area", DataStoreHelper.findAreaByName(basket!!.areaUUID).name).
            put("Promo Value", (basket!!.subtotal - basket!!.total)).
            put("Promo Discount", basket!!.promoDiscount).
            put("Basket Type", isGroup.toBasketType())
            )
        }
    }

    /**
     * Within this class it is called only from handleError's OrderStateException branch. Any other
     * throwable would fail the cast with ClassCastException.
     */
    fun logPlaceOrderError(throwable: Throwable) {
        prinelioApplication.instance.analytics.logEvent("Action: Place Order Error",
                AnalyticsParams().
                put("Error Message", (throwable as OrderStateException).error)
        )
    }

    /**
     * The value given here is stored as walletBalance, the amount showTopUpConfirmation and
     * confirmTopUp subtract from the share. With a share of 152.75 and a stored 40.5, the top-up
     * amount is 112.25.
     */
    override fun showDeliveryFee(deliveryFee: Double) {
        checkoutController.setData(
                checkoutController.currentData?.copy(
                        walletBalance = Success(deliveryFee)
                )
        )
    }

    /**
     * Lists the failing items after the message, for example "...: Soup, Salad". Delete removes
     * them all through the presenter, and cancel only closes the dialog.
     */
    override fun showErrors(itemNames: List<String>) {
        val message = getString(R.string.message_delete_items_with_errors) + ": " + itemNames.joinToString(", ")

        DialogHelper.showDialogTwoButtons(
                context,
                getString(R.string.title_bulk_delete_items),
                message,
                R.string.action_delete,
                R.string.action_cancel,
                { dialog, which -> onBulkDeleteConfirm(dialog, which) },
                { dialog, which -> dismissDialog(dialog, which) }
        )
    }

    /**
     * The crossed-out total shows only when a non-wallet discount exists. The wallet text uses the
     * negative-amount label with the currency text resized to 12sp. The pre-discount total is
     * first set as plain text, then overwritten with the spanned version, so only the spanned text
     * remains.
     */
    override fun showUpdatedReceipt(receipt: Receipt) {
        binding.includeBasketReceipt.tvTotalBeforeDiscount.visibility =
                if ((receipt.totalBeforeDiscount - receipt.total - receipt.walletDiscount) > 0.0) View.VISIBLE else View.GONE
        binding.includeBasketReceipt.tvTotalBeforeDiscount.text = receipt.totalBeforeDiscount.formatMoneyForView()
        val walletDiscountText = SpannableString.valueOf(
                getString(R.string.label_text_negative_egp, receipt.walletDiscount.formatMoneyForView())
        )
        binding.includeBasketReceipt.tvWalletValue.text = walletDiscountText.resizeSpan(
                requireContext().getString(R.string.text_egp),
                12.spToPx(requireContext())
        )
        binding.includeBasketReceipt.tvTotalBeforeDiscount.strikeThrough()
        val totalBeforeDiscountText = SpannableString.valueOf(
                requireContext().getString(R.string.label_text_egp, receipt.totalBeforeDiscount.formatMoneyForView())
        )
        binding.includeBasketReceipt.tvTotalBeforeDiscount.text = totalBeforeDiscountText.resizeSpan(
                requireContext().getString(R.string.text_egp),
                12.spToPx(requireContext())
        )
    }

    // Activity Result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled. Request code 16 retries onContinueClick, and 17
        // reads the chosen UserAddress from the "ADDRESS" extra and shows it, throwing if data or
        // the address is missing. A wallet top-up result reloads the basket, and any other code is
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 16) {
            onContinueClick()
        } else if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            val bundle = data!!.extras
            val address = bundle!!["ADDRESS"] as UserAddress?
            userAddress = address
            showAddress(address!!)
        } else if (resultCode == Activity.RESULT_OK && requestCode == WalletTopUpActivity.getRequestCode()) {
            presenter.loadBasket()
        }
    }

    // Fragment Related
    override fun onAttach(context: Context) {
        // A host that does not implement CheckoutListener fails at attach time with a
        // RuntimeException, rather than later when a callback is needed.
        super.onAttach(context)
        if (context is CheckoutListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Reads every argument that newInstance wrote, using the same keys. Without arguments, the
     * flags keep their false defaults. The presenter's group flags are then set from them, which
     * is why presenter must already be injected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCtx = activity
        if (arguments != null) {
            restaurantUUID = requireArguments().getString(ARG_RESTAURANT_UUID)
            isGroup = requireArguments().getBoolean(ARG_IS_GROUP)
            isAdminView = requireArguments().getBoolean(ARG_ADMIN_VIEW)
            isBasketLocked = requireArguments().getBoolean(ARG_BASKET_LOCKED)
            groupPeopleData = requireArguments().getParcelable(ARG_GROUP_PEOPLE_DATA)
        }
        presenter.groupAdmin = isGroup
        presenter.groupMember = isGroup && !isAdminView
    }

    /**
     * Adds a Support item shown as a borderless text button in the primary colour. Its ripple
     * background is resolved from the theme's selectableItemBackground, and its click goes to
     * contactSupport with the restaurant link.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val itemSupport = menu.add(Menu.NONE, View.generateViewId(), Menu.NONE, R.string.label_support)
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.Widget_AppCompat_Button_Borderless)
        val btnSupport = Button(contextThemeWrapper, null, R.style.Widget_AppCompat_Button_Borderless)
        itemSupport.actionView = btnSupport
        itemSupport.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        btnSupport.setText(R.string.label_support)
        btnSupport.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        val background = android.util.TypedValue().also { requireContext().theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true) }
        btnSupport.setBackgroundResource(background.resourceId)
        btnSupport.setOnClickListener { v: View -> onSupportButtonClick(v) }
    }

    /**
     * Closes any open progress dialog and drops the host reference, so later ?. calls to the
     * listener do nothing.
     */
    override fun onDetach() {
        super.onDetach()
        progressDialog?.dismiss()
        listener = null
    }

    /**
     * The basket is loaded here and again from onMapReady. setupController attaches the controller and its
     * listener to the list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initMap needs the R.id.map child fragment, so the layout must already contain it when
        // the view is created.
        initMap()
        presenter.loadBasket()
        setupController()
    }

    /**
     * Clears the add-card spinner, then builds a PaymentException from the provider's message and
     * status, using "" for a null status. It is sent through showError, so handleError's
     * PaymentException branch shows the payment error.
     */
    override fun onPaymentFailed(fortPaymentData: FortPaymentData) {
        setDeliveryMode(false)
        showError(PaymentException(response_message = fortPaymentData.response_message, error = fortPaymentData.status.orEmpty()))
    }

    /**
     * Starts from the no-address state, then hides the add button and turns the change link into a
     * "select delivery address" prompt.
     */
    fun showSelectDeliveryAddress() {
        setAddressVisible(true)
        binding.includeUserAddress.btnAddNewAddress.visibility = View.GONE
        binding.tvChangeAddress.visibility = View.VISIBLE
        binding.tvChangeAddress.setText(R.string.title_select_delivery_address)
    }

    /**
     * Spinner overload: sets addNewCardLoading. onPaymentCancelled and onPaymentFailed pass false
     * to clear it.
     */
    override fun setDeliveryMode(isLoading: Boolean) {
        checkoutController.setData(
                checkoutController.currentData?.copy(
                        addNewCardLoading = isLoading
                )
        )
    }

    override fun showLoading() {
        binding.progressMyShare.visibility = View.VISIBLE
        binding.btnPayMyPart.visibility = View.GONE
    }

    /**
     * Public entry to the same address gating and order placement as the Place Order button.
     */
    fun onPlaceOrderPressed() {
        onContinueClick()
    }

    /**
     * Delegates to the presenter's remaining amount, the value bindPromo shows in its error text.
     */
    override fun calculateShortfall(promoMinOrderValue: Long, orderPrice: Double): Double {
        return presenter.getPromoRemaining(promoMinOrderValue, orderPrice)
    }

    /**
     * Selects the given card in the controller and sets the analytics label to "Credit Card". The
     * presenter is not told here, so callers that need the card sent must also call
     * setPaymentMethod, as showCreditCard does.
     */
    override fun removeCreditCard(creditCard: CreditCard) {
        paymentType = "Credit Card"

        checkoutController.setData(
                checkoutController.currentData?.copy(
                        selectedPaymentCreditCard = CreditCardMapper.toCardDetails(creditCard)
                )
        )
    }

    /**
     * Shows the Pay My Share button and hides its progress indicator, as hideLoading does.
     */
    override fun showPaymentSection() = hideLoading()

    /**
     * Shows the presenter's promo text as a toast.
     */
    override fun showPromoMessage(message: String) = ToastHelper.showText(message, requireContext())

    /**
     * The subject is how the waiting request learns the user's answer, so each button pushes
     * exactly one signal into it.
     */
    override fun showRetry(retrySubject: Subject<Boolean>, throwable: Throwable) {
        // Retry runs the request again; cancel ends it with the error.
        DialogHelper.showDialogResourcesTwoButtons(
            requireContext(),
            R.string.title_request_failed,
            R.string.message_request_failed,
            R.string.action_retry,
            R.string.action_cancel,
            { _, _ -> retrySubject.onNext(true) },
            { _, _ -> retrySubject.onError(throwable) }
        )
    }

    /**
     * This no-argument overload only shows the cancel-failure toast.
     */
    override fun showRetry() {
        DialogHelper.showToastResource(mCtx, R.string.message_order_cancelled_failure, 0)
    }

    /**
     * Within this class it is reached from onAddCardClicked, and from a wallet toggle under
     * NoWalletAtAll when no cards have loaded. The host handles adding a card.
     */
    fun onCheckoutDone() {
        listener?.onAddNewCard()
    }

    /**
     * Contract the host activity must implement, checked in onAttach. Each method is a navigation
     * or lifecycle step the fragment cannot do itself: address screens, adding a card, and leaving
     * after load failure, cancel, finish or a placed order.
     */
    interface CheckoutListener {
        fun onBasketLoadFailed()
        fun openAddressSelection(restaurantName: String?, restaurantLink: String?)
        fun onAddNewCard()
        fun onOrderCancelled()
        fun onBasketNotFound()
        fun onCheckoutFinished()
        fun onOrderPlaced(orderDetails: OrderDetails)
        fun openAddAddress(city: City, area: Area, zone: Zone)
        fun verifyAddress(address: UserAddress?)
    }

    /**
     * The key strings are used both here and in onCreate, so renaming one side alone would make
     * onCreate read defaults.
     */
    companion object Factory {
        const val ARG_RESTAURANT_UUID = "restaurantUUID"
        const val ARG_IS_GROUP = "is_group"
        const val ARG_ADMIN_VIEW = "admin_view"
        const val ARG_BASKET_LOCKED = "is_basket_locked"
        const val ARG_GROUP_PEOPLE_DATA = "people data"

        /**
         * Packs every creation argument into the bundle that onCreate reads back. Using arguments
         * rather than constructor parameters lets the values be restored when the system recreates
         * the fragment.
         */
        @JvmStatic
        fun newInstance(
                restaurantUUID: String?,
                isGroup: Boolean,
                isAdminView: Boolean,
                groupPeopleData: GroupPeopleView.AvatarsData?,
                isBasketLocked: Boolean
        ): CheckoutFragment {
            val checkoutFragment = CheckoutFragment()
            val args = Bundle()
            args.putString(ARG_RESTAURANT_UUID, restaurantUUID)
            args.putBoolean(ARG_IS_GROUP, isGroup)
            args.putBoolean(ARG_ADMIN_VIEW, isAdminView)
            args.putBoolean(ARG_BASKET_LOCKED, isBasketLocked)
            args.putParcelable(ARG_GROUP_PEOPLE_DATA, groupPeopleData)
            checkoutFragment.arguments = args
            return checkoutFragment
        }

    }

}
