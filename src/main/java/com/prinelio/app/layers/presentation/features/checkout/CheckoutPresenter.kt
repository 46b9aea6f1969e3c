/*
 * Drives the checkout screen by calling basket, payment, wallet and order services, mapping each
 * basket response through BasketMapper into a Basket, and pushing the result to CheckoutView. The
 * last loaded Basket is kept in `basket`, and the receipt, item-error and delete paths read it, so
 * a basket must be loaded or applied before they run. The groupAdmin and groupMember flags are set
 * from outside and choose the checkout role, the receipt fields and the wallet threshold. Every
 * subscription is added to the disposables owned by the view-bound AutoDisposablePresenter, and
 * both abort methods dispose that whole set.
 */
package com.prinelio.app.layers.presentation.features.checkout

import android.content.SharedPreferences

import app.analytics.EventLogger
import app.analytics.ParameterKey
import app.basket.BasketAddressEditor
import app.basket.BasketCallable
import app.basket.BasketDetailsByDeliveryFunction
import app.basket.BasketDetailsCallable
import app.basket.BasketDetailsFetcher
import app.basket.BasketDetailsWalletFunction
import app.basket.throwForBasketError
import app.basket.mapper.BasketMapper
import app.basket.BasketItemsLoader
import app.basket.GroupSummaryByUuidFunction
import app.basket.OrderUserLoader
import app.basket.UpdatePaymentSender
import app.config.source.OrderService
import app.config.source.PaymentCardService
import app.errors.BadRequestException
import app.errors.NotFoundException
import app.model.DataStoreHelper
import app.model.LocalDataStore
import app.order.UserProfileCall
import app.payment.mapper.CreditCardMapper
import app.presenter.BasePresenter
import app.presentation.retrySingleWith as retry
import app.schedulers.SchedulerProvider
import app.support.FortPaymentPresenter
import basket2.PromoShortfallCalculator
import basket2.PromoThresholdChecker
import com.prinelio.app.layers.entities.checkout.error.ApplyWalletError
import com.prinelio.app.layers.entities.exceptions.LoadingBasketError
import com.prinelio.app.layers.entities.wallet.remote.TopUpWalletRequest
import com.prinelio.app.layers.presentation.lifecycle.AutoDisposablePresenter
import com.prinelio.app.layers.presentation.lifecycle.LifecycleDisposable
import com.prinelio.app.models.online_payment.CardAddRequest
import com.prinelio.app.models.online_payment.CreditCardsListResponse
import com.prinelio.app.models.online_payment.TransactionVerificationRequest
import com.prinelio.datasource.local.model.Basket
import com.prinelio.datasource.local.model.CreditCard
import com.prinelio.datasource.local.model.ModelSaveMapper
import com.prinelio.datasource.local.model.RestaurantDBEntity
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.local.model.WalletBean
import com.prinelio.datasource.remote.model.basket.ItemError
import com.prinelio.datasource.remote.model.basket.PaymentMethod
import com.prinelio.datasource.remote.model.basket.Receipt
import com.prinelio.datasource.remote.model.basket.UpdatePaymentRequest
import com.prinelio.datasource.remote.model.basket.isUnavailable
import com.prinelio.datasource.remote.model.basket.requests.DeliveryTimeType
import com.prinelio.datasource.remote.model.online_payment.FortPaymentData
import com.prinelio.datasource.remote.model.others.OrderActionResponse
import com.prinelio.datasource.remote.model.others.OrderCancelBody

import io.reactivex.Single

import io.reactivex.disposables.CompositeDisposable

import app.features.FeatureFlagUseCase

import app.flags.FeatureFlag

import payments.GetCreditCardsUseCase
import payments.TopUpWalletUseCase

import retrofit2.Response

import rx.schedulers.SubscribeObserveTransformer

import io.reactivex.observers.DisposableSingleObserver

/**
 * Most requests subscribe on the io scheduler and observe on computation. Placing an order runs a
 * chain of checks, and a promo that fails its minimum is removed before the order is retried.
 */
class CheckoutPresenter(
    private val mView: CheckoutView,
    private val mPrefs: SharedPreferences,
    private val lazySchedulers: SchedulerProvider,
    private val requestBasketDetailsUseCase: BasketDetailsFetcher,
    private val updatePaymentUseCase: UpdatePaymentSender,
    private val bulkDeleteBasketItemsUseCase: BasketItemsLoader,
    private val deleteBasketUseCase: BasketCallable,
    private val unlockGroup: GroupSummaryByUuidFunction,
    private val placeOrderUseCase: OrderUserLoader,
    private val updateDeliveryTime: BasketDetailsByDeliveryFunction,
    private val addressEditor: BasketAddressEditor,
    private val promoDeleter: BasketDetailsCallable,
    private val getUserProfile: UserProfileCall,
    private val walletApplier: BasketDetailsWalletFunction,
    private val creditCardsRequester: GetCreditCardsUseCase,
    private val promoMinimumOrderValueValidatorUseCase: PromoThresholdChecker,
    private val promoRemainingCalculatorUseCase: PromoShortfallCalculator,
    private val topUpWalletRequester: TopUpWalletUseCase,
    private val paymentsApiInterface: PaymentCardService,
    private val orderApi: OrderService,
    private val analyticLoggerUseCase: EventLogger,
    private val featureFlagUseCase: FeatureFlagUseCase
) : LifecycleDisposable {

    /**
     * Set by applyBasket, loadBasket, setDeliveryTime and setPaymentMethod. Reading it before any
     * of these has succeeded throws UninitializedPropertyAccessException.
     */
    private lateinit var basket: Basket
    /**
     * Set by the caller. When both flags are true, groupMember wins in checkoutRole,
     * currentReceipt and isBalanceEnough.
     */
    var groupAdmin = false
    var groupMember = false

    /**
     * Wallet thresholds used by isBalanceEnough, with the member threshold at 0. A balance of 5
     * passes for a group admin (minimum 1) but fails for an individual (minimum 10).
     */
    private var groupMemberMinimum = 0
    /**
     * Bound to the view, and owns the CompositeDisposable behind `disposables`.
     */
    private val autoDisposablePresenter = AutoDisposablePresenter(mView)
    /**
     * Placed before retry in the chains, so each failed attempt is printed, not just the final
     * one.
     */
    private val errorLogger: ((Throwable) -> Unit) = { it.printStackTrace() }
    private val groupAdminMinimum = 1
    private val individualMinimum = 10

    /**
     * Re-read from autoDisposablePresenter on every access rather than cached here.
     */
    override val disposables: CompositeDisposable
        get() = autoDisposablePresenter.disposables

    fun viewOf() = mView

    fun isBasketLocked() = groupMember

    fun isGroupOrder() = groupAdmin || groupMember

    /**
     * Only reached from removePromoIfInvalid. The promo-free basket is passed back into
     * placeOrder, so the order is attempted again with every check re-run. On error the checkout
     * is reset before the error is shown.
     */
    private fun removePromo() {
        val subscription = promoDeleter.call()
            .observeOn(lazySchedulers.computation())
            .subscribeOn(lazySchedulers.io())
            .doOnError(errorLogger)
            .retry(mView)
            .map(BasketMapper::detailsToBasket)
            .doOnSubscribe { mView.showEmptyCart() }
            .doOnError { mView.resetCheckout() }
            .subscribe(::placeOrder, mView::showError)

        disposables.add(subscription)
    }

    /**
     * Has the same chain as removePromo, but the result goes to applyBasket, so the screen only
     * refreshes and no order is placed. The checkout is reset on both success and error.
     */
    fun removePromoCode(mBasket: Basket) {
        val subscription = promoDeleter.call()
            .observeOn(lazySchedulers.computation())
            .subscribeOn(lazySchedulers.io())
            .doOnError(errorLogger)
            .retry(mView)
            .map(BasketMapper::detailsToBasket)
            .doOnSubscribe { mView.showEmptyCart() }
            .doOnSuccess { mView.resetCheckout() }
            .doOnError { mView.resetCheckout() }
            .subscribe(::applyBasket, mView::showError)

        disposables.add(subscription)
    }

    /**
     * singleOrError fails when getCards completes without an item or emits more than one. The
     * cards are saved to LocalDataStore before loadDefaultCard sees them, so getDefaultCreditCard
     * can look among them.
     */
    private fun fetchCreditCards(): Single<CreditCardsListResponse> {
        return paymentsApiInterface.getCards()
            .singleOrError()
            .doOnSuccess { LocalDataStore.saveCreditCards(it.data) }
    }

    /**
     * Returns true only when no item is unavailable. Otherwise it shows the empty state plus the
     * names of the unavailable items, and returns false, which stops placeOrder.
     */
    private fun showUnavailableItems(basket: Basket) =
        basket.items.filter { it.error.isUnavailable() }
            .apply {
                if (isNotEmpty()) {
                    mView.showEmptyState()
                    mView.showErrors(map { it.name })
                }
            }.isEmpty()

    /**
     * throwForBasketError raises on a basket-level error. The thrown error goes to the view and
     * the result is false, while a basket with no such error gives true.
     */
    private fun checkBasketError(basket: Basket) =
        runCatching { basket.error.throwForBasketError() }
            .onFailure {
                mView.showError(it)
            }.isSuccess

    // Removes the promo code when the order doesn't reach its minimum value
    private fun removePromoIfInvalid(promoCode: String?, promoMinOrderValue: Long, orderPrice: Double) =
        (!promoCode.isNullOrEmpty() && !isPromoMinOrderSatisfied(promoMinOrderValue, orderPrice)).apply {
            // True only when a promo code is present and the checker reports the minimum unmet. In
            // that case removal starts here and placeOrder is skipped for now. For example, with
            // code present, minimum 50 and price 30, if the checker says unmet, removePromo runs
            // and its result calls placeOrder again.
            if (this) removePromo()
        }

    /**
     * Items are grouped by their non-null error. Any of the three unavailability errors shows the
     * empty state, and only when none is present does a price change hide the payment section.
     */
    private fun updateItemErrors(basket: Basket) {
        basket.items
            .filter { it.error != null }
            .groupBy { it.error }
            .apply {
                if (keys.any {
                    it == ItemError.ITEM_UNAVAILABLE_IN_BRANCH
                            || it == ItemError.ITEM_UNAVAILABLE_NOW
                            || it == ItemError.ITEM_UNAVAILABLE_FOR_DELIVERY
                }) mView.showEmptyState()
                else if (keys.contains(ItemError.ITEM_PRICE_CHANGE))
                    mView.hidePaymentSection()
            }
    }

    /**
     * Used by deleteItemsWithErrors when every item is unavailable. doOnTerminate resets the
     * checkout after both completion and error, and completion also clears the cart.
     */
    private fun deleteBasketAndShowEmpty() {
        mView.showEmptyCart()

        val subscription = deleteBasketUseCase.call()
            .subscribeOn(lazySchedulers.io())
            .observeOn(lazySchedulers.computation())
            .doOnError(errorLogger)
            .doOnError(mView::showError)
            .doOnComplete { mView.clearCart() }
            .doOnTerminate { mView.resetCheckout() }
            .subscribe()

        disposables.add(subscription)
    }

    /**
     * toCompletable discards the delete result, so the new basket state comes from a full
     * loadBasket after the delete. doFinally resets the checkout whatever the outcome.
     */
    private fun deleteUnavailableItems(itemIds: List<String>) {
        mView.showEmptyCart()

        val subscription = bulkDeleteBasketItemsUseCase.apply(itemIds)
            .subscribeOn(lazySchedulers.io())
            .observeOn(lazySchedulers.computation())
            .doOnError(errorLogger)
            .doFinally { mView.resetCheckout() }
            .toCompletable()
            .subscribe({ loadBasket() }, mView::showError)

        disposables.add(subscription)
    }

    /**
     * Retries every error except not-found, which is reported as NotFoundException, while any
     * other failure is wrapped in LoadingBasketError. All success work happens in doOnSuccess, so
     * the onSuccess lambda is empty.
     */
    fun loadBasket() {
        val subscription = requestBasketDetailsUseCase.call()
            .subscribeOn(lazySchedulers.io())
            .observeOn(lazySchedulers.computation())
            .doOnSubscribe { mView.showEmptyCart() }
            .doFinally { mView.resetCheckout() }
            .doOnError(errorLogger)
            .retry(mView, predicate = { !NotFoundException.isNotFound(it) })
            .map(BasketMapper::detailsToBasket)
            .doOnSuccess {
                // applyBasket already assigns `basket`, so the later assignment writes the same
                // value. loadWallet runs after it, so the wallet checkbox sees the current group
                // flags.
                applyBasket(it)
                loadWallet()
                basket = it
            }
            .subscribe({ }, {
                if (NotFoundException.isNotFound(it))
                    mView.showError(NotFoundException())
                else
                    mView.showError(LoadingBasketError(it))
            })

        disposables.add(subscription)
    }

    /**
     * Admin applies only when not also a member. With admin=true and member=true the role is
     * GroupMember, and with both false it is Individual.
     */
    fun checkoutRole() = when {
        groupAdmin && !groupMember -> CheckoutController.CheckoutRole.GroupAdmin
        groupMember -> CheckoutController.CheckoutRole.GroupMember
        else -> CheckoutController.CheckoutRole.Individual
    }

    /**
     * Each card is converted with CreditCardMapper before display. Errors are logged by
     * errorLogger and otherwise ignored, so the view just keeps its current card list.
     */
    fun loadCards() {

        val subscription = creditCardsRequester.getCards()
            .doOnError(errorLogger)
            .subscribeOn(lazySchedulers.io())
            .observeOn(lazySchedulers.computation())
            .subscribe({ response ->
                response?.let {
                    it.data.map { creditCard -> CreditCardMapper.toCardDetails(creditCard) }.let { list ->
                        mView.showCreditCards(list)
                    }
                }
            }, { })
        disposables.add(subscription)
    }

    /**
     * Requires `basket` to be set. A group member sees the per-member figures, and only the
     * non-member receipt carries walletDepositBack.
     */
    fun currentReceipt() = if (groupMember) {
        with(basket) {
            Receipt(
                subTotal = perMemberSubTotal,
                deliveryFee = perMemberDeliveryFee,
                tax = perMemberTax,
                totalBeforeDiscount = perMemberTotalBeforeDiscount,
                subTotalAfterDiscount = perMemberSubTotalAfterDiscount,
                total = perMemberTotal,
                paidWithWallet = paidWithMemberWallet,
                walletDiscount = perMemberWalletDiscount
            )
        }
    } else {
        with(basket) {
            Receipt(
                subTotal = subtotal,
                deliveryFee = deliveryFees,
                tax = tax,
                totalBeforeDiscount = totalBeforeDiscount,
                subTotalAfterDiscount = subTotalAfterDiscount,
                total = total,
                paidWithWallet = paidWithWallet,
                walletDiscount = walletDiscount,
                walletDepositBack = walletDepositBack
            )
        }
    }

    /**
     * Nothing happens when the profile has no wallet. The save-card checkbox can only be checked
     * outside group-member mode, so isBalanceEnough here uses the admin or individual threshold. A
     * group admin with balance 1.0 gets it checked, and an individual with 9.99 does not.
     */
    fun loadWallet() {
        val subscription = getUserProfile.call()
            .doOnError(errorLogger)
            .subscribeOn(lazySchedulers.io())
            .observeOn(lazySchedulers.computation())
            .subscribe({ response ->
                val wallet: WalletBean? = response.data.wallet
                wallet?.also {
                    mView.showDeliveryFee(it.balance)
                    mView.setSaveCardChecked(!groupMember && isBalanceEnough(it.balance))
                }
            }, { it.printStackTrace() })
        disposables.add(subscription)
    }

    /**
     * Delivery mode is switched on before the add-card request starts, and CardAddCallback
     * receives both the Fort presenter and this presenter.
     */
    fun payWithFort(deviceId: String, lannoTixManager: FortPaymentPresenter) {
        mView.setDeliveryMode(true)
        // The new card's purchase is started by CardAddCallback through the Fort presenter.
        val subscription = paymentsApiInterface.addCard(CardAddRequest(deviceId))
            .compose(SubscribeObserveTransformer())
            .subscribeWith(CardAddCallback(lannoTixManager, this))
        disposables.add(subscription)
    }

    /**
     * Has the same shape as removePromoCode: the returned basket is applied to the screen and the
     * checkout is reset on either outcome.
     */
    fun selectAddress(addressUUID: String) {

        val subscription = addressEditor.apply(addressUUID)
            .observeOn(lazySchedulers.computation())
            .subscribeOn(lazySchedulers.io())
            .doOnError(errorLogger)
            .retry(mView)
            .map(BasketMapper::detailsToBasket)
            .doOnSubscribe { mView.showEmptyCart() }
            .doOnSuccess { mView.resetCheckout() }
            .doOnError { mView.resetCheckout() }
            .subscribe(::applyBasket, mView::showError)


        disposables.add(subscription)
    }

    /**
     * The comparisons are inclusive, so a balance exactly equal to the threshold passes, for
     * example 10.0 for an individual.
     */
    private fun isBalanceEnough(balance: Double): Boolean = when {
        groupMember -> balance >= groupMemberMinimum
        groupAdmin -> balance >= groupAdminMinimum
        else -> balance >= individualMinimum
    }


    /**
     * Uses the UserProfileCall passed as a parameter, which shadows the constructor's
     * getUserProfile.
     */
    fun trackPlaceOrder(getUserProfile: UserProfileCall) {
        val subscription = getUserProfile.call()
            .observeOn(lazySchedulers.computation())
            .subscribeOn(lazySchedulers.io())
            .retry(mView)
            .subscribe({ userProfileResponse ->
                mView.setWalletChecked(userProfileResponse.data.isNUOrder(userProfileResponse.data.firstOrder))
            }, { it.printStackTrace() })
        disposables.add(subscription)
    }

    /**
     * Does the same profile lookup as trackPlaceOrder, but the isNUOrder result sets whether the
     * wallet control is enabled rather than checked.
     */
    fun trackOrderPlaced(getUserProfile: UserProfileCall) {
        val subscription = getUserProfile.call()
            .observeOn(lazySchedulers.computation())
            .subscribeOn(lazySchedulers.io())
            .retry(mView)
            .subscribe({ userProfileResponse ->
                mView.setWalletEnabled(userProfileResponse.data.isNUOrder(userProfileResponse.data.firstOrder))
            }, { it.printStackTrace() })
        disposables.add(subscription)
    }

    /**
     * amount.toInt() truncates toward zero, so 25.75 is sent as 25. On success the wallet is
     * applied with fromTopUp=true and the balance is reloaded. doOnTerminate shows the payment
     * section on both success and error.
     */
    fun topUpWallet(amount: Double, selectedCardUuid: String, basketUuid: String) {
        val subscription = topUpWalletRequester.topUp(TopUpWalletRequest(selectedCardUuid, amount.toInt(), basketUuid))
            .observeOn(lazySchedulers.computation())
            .subscribeOn(lazySchedulers.io())
            .doOnSubscribe { mView.showLoading() }
            .doOnTerminate { mView.showPaymentSection() }
            .doOnError(errorLogger)
            .subscribe({
                toggleWallet(true, true)
                loadWallet()
            }, {
                mView.showError2(it)
            })

        disposables.add(subscription)
    }

    /**
     * Delegates to the calculator through its invoke operator.
     */
    fun getPromoRemaining(promoMinOrderValue: Long, orderPrice: Double): Double =
        promoRemainingCalculatorUseCase(promoMinOrderValue, orderPrice)

    /**
     * Delegates to the checker. removePromoIfInvalid relies on this result to decide whether to
     * drop the promo.
     */
    fun isPromoMinOrderSatisfied(promoMinOrderValue: Long, orderPrice: Double): Boolean =
        promoMinimumOrderValueValidatorUseCase(promoMinOrderValue, orderPrice)

    /**
     * Terms-accepted is set to true while the request runs and back to false on every outcome.
     */
    fun cancelOrder(orderUUID: String, cancelBody: OrderCancelBody) {
        mView.setTermsAccepted(true)
        val subscription = orderApi.cancelOrder(orderUUID, cancelBody)
            .compose(SubscribeObserveTransformer())
            .subscribeWith(object : DisposableSingleObserver<Response<OrderActionResponse>>() {

                override fun onSuccess(orderResponse: Response<OrderActionResponse>) {
                    mView.setTermsAccepted(false)
                    // A non-2xx response leaves the view unchanged. A 2xx response whose body code
                    // is "REJECTED" offers a retry, and any other code counts as success.
                    if (orderResponse.isSuccessful) {
                        if (orderResponse.body()!!.code == "REJECTED") mView.showRetry()
                        else mView.showOrderSuccess()
                    }
                }

                override fun onError(e: Throwable) {
                    mView.setTermsAccepted(false)
                    // A bad-request error offers a retry, while every other error is shown as is.
                    if (BadRequestException.isBadRequest(e))
                        mView.showRetry()
                    else
                        mView.showError(e)
                }
            })

        disposables.add(subscription)
    }

    /**
     * A given address gets its zone, area and city relations resolved from its UUID fields and is
     * shown. Without one, stored addresses in the basket's zone are searched, unless the user is a
     * group member or nothing is stored, in which case loading is only hidden.
     */
    fun updateBasket(basket: Basket, address: UserAddress?) {
        address?.also {
            it.zone.target = DataStoreHelper.findZoneByName(it.zoneUUID)
            it.area.target = DataStoreHelper.findAreaByName(it.areaUUID)
            it.city.target = DataStoreHelper.findCityByName(it.cityUUID)
            mView.showAddress(it)
        } ?: if (LocalDataStore.getAllAddresses().size > 0 && !groupMember) {
            val addressesInZone = LocalDataStore.findAddressesByName(basket.zoneUUID)

            if (addressesInZone.size > 0) {
                // A single match is shown as is. With several matches the first primary one is
                // shown, and when none is primary the dialog is dismissed.
                if (addressesInZone.size == 1) mView.showAddress(addressesInZone[0])
                else {
                    addressesInZone.forEach { userAddress ->
                        if (userAddress.primary) {
                            mView.showAddress(userAddress)
                            // This return leaves updateBasket itself, not just the forEach lambda,
                            // so the dismissDialog below is skipped.
                            return
                        }
                    }
                    mView.dismissDialog()
                }
            } else {
                mView.dismissDialog()
            }

        } else mView.hideLoading()
    }

    fun abortCancelOrder() {
        // Disposes every subscription this presenter has added, not only the cancel request.
        disposables.dispose()
        mView.setTermsAccepted(false)
    }

    /**
     * Like abortCancelOrder, this disposes the whole set, then clears the loading state.
     */
    fun abortPlaceOrder() {
        disposables.dispose()
        mView.setLoading(false)
    }

    /**
     * When every item is unavailable the whole basket is deleted. Otherwise only the unavailable
     * items are deleted and the basket is reloaded. With 3 items of which 1 is unavailable, that
     * one item is removed. An empty basket gives 0 == 0 and deletes the basket.
     */
    fun deleteItemsWithErrors() {
        val items = basket.items.filter { it.error.isUnavailable() }
        val ids = items.map { it.basketItemUUID }
        (items.size == basket.items.size).apply {
            if (this)
                deleteBasketAndShowEmpty()
            else
                deleteUnavailableItems(ids)
        }
    }

    /**
     * On error the view gets the current promo code, or an empty one. On success the basket is
     * stored and shown, but unlike applyBasket the receipt and item errors are not refreshed.
     */
    fun setDeliveryTime(deliveryTime: DeliveryTimeType) {

        val subscription = updateDeliveryTime.apply(deliveryTime)
            .observeOn(lazySchedulers.computation())
            .subscribeOn(lazySchedulers.io())
            .doOnError(errorLogger)
            .retry(mView)
            .doOnError { mView.showPromoMessage(basket.promoCode.orEmpty()) }
            .map(BasketMapper::detailsToBasket)
            .doOnSuccess { basket = it }
            .subscribe(mView::showBasket, mView::showError)

        disposables.add(subscription)
    }

    /**
     * `basket` is assigned before currentReceipt is called, because currentReceipt reads the field
     * and not the argument.
     */
    fun applyBasket(basket: Basket) {
        // Apply the basket data to the view
        this.basket = basket
        mView.showBasket(basket)
        mView.showReceipt(currentReceipt())
        mView.showUpdatedReceipt(currentReceipt())
        updateItemErrors(basket)
        // The boolean result is ignored here; the call is made for the error display it triggers.
        checkBasketError(basket)
        trackError(basket.error?.name)
    }

    /**
     * The request is not retried. doOnNext stores the returned basket before the view shows it.
     */
    fun setPaymentMethod(paymentMethod: PaymentMethod, id: String?) {

        val subscription = updatePaymentUseCase.apply(UpdatePaymentRequest(paymentMethod.method, id))
            .observeOn(lazySchedulers.computation())
            .subscribeOn(lazySchedulers.io())
            .doOnError(errorLogger)
            .map(BasketMapper::detailsToBasket)
            .doOnNext { basket = it }
            .subscribe(mView::showBasket, mView::showError)

        disposables.add(subscription)
    }

    /**
     * Delivery mode stays on while the cards load. The stored default card is used, or the first
     * fetched card if there is none; it is removed from the view's list and set as the payment
     * method. An empty list changes nothing, and errors are only printed.
     */
    fun loadDefaultCard() {
        val subscription = fetchCreditCards()
            .compose(SubscribeObserveTransformer())
            .doOnSubscribe { mView.setDeliveryMode(true) }
            .doOnSuccess { mView.setDeliveryMode(false) }
            .doOnError { mView.setDeliveryMode(false) }
            .subscribe({
                it.data.apply {
                    if (!isEmpty()) {
                        (LocalDataStore.getDefaultCreditCard() ?: get(0)).apply {
                            mView.removeCreditCard(this)
                            setPaymentMethod(PaymentMethod.CREDIT_CARD, this.uuid)
                        }
                    }
                }
            }, {
                it.printStackTrace()
            })
        disposables.add(subscription)
    }

    /**
     * Needs a loaded basket whose restaurant relation holds a RestaurantDBEntity. The dialog uses
     * its name and UUID before the unlock request starts.
     */
    fun unlockBasket(basketUUID: String) {
        val basketRestaurant = basket.restaurant.target as RestaurantDBEntity
        mView.showDialog(basketRestaurant.restName, basketRestaurant.restUUID)
        val subscription = unlockGroup.apply(basketUUID)
            .subscribeOn(lazySchedulers.io())
            .observeOn(lazySchedulers.computation())
            .doOnError(errorLogger)
            .doOnError(mView::showError)
            .doOnSubscribe { mView.showCheckoutForm() }
            .doFinally { mView.showPaymentMethods() }
            .subscribe()

        disposables.add(subscription)
    }

    /**
     * The place-order control is set to true on subscribe and to false in doFinally. Any failure
     * is replaced by ApplyWalletError, whatever its cause.
     */
    fun toggleWallet(apply: Boolean, fromTopUp: Boolean) {

        val subscription = walletApplier.apply(apply)
            .observeOn(lazySchedulers.computation())
            .subscribeOn(lazySchedulers.io())
            .doOnSubscribe { mView.setPlaceOrderEnabled(true) }
            .doFinally { mView.setPlaceOrderEnabled(false) }
            .doOnError(errorLogger)
            .map(BasketMapper::detailsToBasket)
            .subscribe({
                // applyBasket refreshes the basket, receipt and errors. The fromTopUp flag is
                // passed as true only by topUpWallet.
                applyBasket(it)
                if (fromTopUp)
                    mView.hideAddressForm()
            }, {
                mView.showError(ApplyWalletError())
            })

        disposables.add(subscription)
    }

    /**
     * The checks short-circuit in order: basket error, then unavailable items, then promo minimum.
     * A failed check skips the rest, and an invalid promo leads back here through removePromo.
     */
    fun placeOrder(basket: Basket) {
        placeOrderUseCase.takeIf {
            checkBasketError(basket) && showUnavailableItems(basket)
                    && !removePromoIfInvalid(basket.promoCode, basket.promoMinOrderValue, basket.orderPrice)
        }?.also {
            // The replacement-flow feature flag is read at call time and passed to the order use
            // case. Errors are retried except bad requests.
            val subscription = it.apply(featureFlagUseCase.isEnabled(FeatureFlag.ITEM_UNAVAILABILITY_REPLACEMENT_FLOW))
                .subscribeOn(lazySchedulers.io())
                .observeOn(lazySchedulers.computation())
                .doOnError(errorLogger)
                .retry(mView, predicate = { !BadRequestException.isBadRequest(it) })
                .doOnSubscribe { mView.navigateBack(); mView.setLoading(true) }
                .doOnError { mView.showCompletion() }
                .doFinally { mView.setLoading(false) }
                .doOnSuccess { (details, info) ->
                    mView.showOrderConfirmation(details, info)
                    // The success value is destructured as details and info. The confirmation is
                    // always shown first, then details if info has no orders and tracking
                    // otherwise, and finally the summary of the first element.
                    if (info.hasNoOrders())
                        mView.showOrderDetails(details, info)
                    else
                        mView.showOrderTracking(details, info)
                }
                .subscribe({ mView.showOrderSummary(it.first) }, mView::showError)

            disposables.add(subscription)
        }
    }


    /**
     * The Fort response fields are mapped into the verification request for the given card UUID.
     * Delivery mode is switched off on both outcomes, and an error refreshes the checkout.
     */
    fun processPayment(fortPaymentData: FortPaymentData, cardUUID: String) {
        mView.setDeliveryMode(true)

        val subscription = paymentsApiInterface.verifyCard(
            cardUUID, TransactionVerificationRequest(
                fortId = fortPaymentData.fort_id,
                expiryDate = fortPaymentData.expiry_date,
                cardType = fortPaymentData.payment_option,
                representation = fortPaymentData.card_number,
                token = fortPaymentData.token_name
            )
        )
            .compose(SubscribeObserveTransformer())
            .subscribeWith(object : DisposableSingleObserver<CreditCard>() {

                override fun onError(e: Throwable) {
                    mView.setDeliveryMode(false)
                    mView.refreshCheckout()
                }

                override fun onSuccess(card: CreditCard) {
                    mView.setDeliveryMode(false)
                    // The card is saved through a subscription that is not added to `disposables`,
                    // and the card is then shown.
                    ModelSaveMapper().apply(card).subscribe()
                    mView.showCreditCard(card)
                }
            })

        disposables.add(subscription)
    }

    /**
     * Logs a "Screen: Checkout_error" event only when the basket error has a name, with that name
     * as the reason parameter.
     */
    private fun trackError(reason: String?) {
        if (reason != null) {
            analyticLoggerUseCase.track(
                "Screen: Checkout_error",
                mapOf(ParameterKey("reason") to reason)
            )
        }
    }
}
