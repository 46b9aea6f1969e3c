/*
 * Drives the basket screen: it loads the basket summary, renders it, deletes items or unavailable
 * items, drops a promo, turns the basket into a group and submits replacement orders, logging
 * analytics along the way. Most server results are Singles of BasketSummaryDomain that end in
 * updateBasketViews, which stores the latest snapshot in `basket` and pushes it to the view.
 * Methods that read `basket` need a snapshot to be loaded first, and only proceedToCheckout checks
 * for that. Submitting is a loop: submitOrder may instead reload the basket or replace unavailable
 * items, and those paths call submitOrder again, while a successful update ends in resubmitOrder.
 * Subscriptions go into the disposables of AutoDisposablePresenter, so the view's lifecycle can
 * cancel them.
 */
package com.prinelio.app.layers.presentation.features.basket

import app.domain2.UserAddressDomain
import app.analytics.EventLogger
import app.analytics.ParameterKey
import app.analytics.DisplayLabels.groupLabel
import app.basket.BasketSummaryFacade
import app.basket.GroupSummaryLoader
import basket.checkBasketError
import app.basket3.BasketError2
import app.basket3.BasketItemDomain
import app.basket3.BasketSummaryDomain
import app.basket3.ItemUnavailableReason
import app.basket3.flattenItems
import app.basket3.isUnavailable
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.lifecycle.AutoDisposablePresenter
import com.prinelio.app.layers.presentation.lifecycle.LifecycleDisposable
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse
import app.model.CountHolder
import app.model.DataStoreHelper
import app.errors.NotFoundException
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import locale.LocaleProvider
import app.user.session.LocationSaver
import app.referral.GetOrderUseCase
import app.referral.UpdateOrderUseCase
import preferences.EditUserPrefUseCase
import preferences.GetUserPrefUseCase
import app.presentation.retrySingle
import app.presentation.retrySingleWith
import io.reactivex.android.schedulers.AndroidSchedulers
import app.presentation.retryCompletable
import app.schedulers.SchedulerProvider
import timber.log.Timber
import basket2.BasketItemsUseCase
import basket2.BasketUseCase
import basket2.PromoShortfallCalculator
import basket2.PromoThresholdChecker

/**
 * Implements BasketPresenterContract for mView. Apart from the lifecycle disposables, its only
 * mutable state is the last basket snapshot.
 */
@Suppress("TooManyFunctions")
class BasketPresenter(
    private val mView: BasketView,
    private val lazySchedulers: SchedulerProvider,
    private val convertToGroup: GroupSummaryLoader,
    private val promoMinimumOrderValueValidatorUseCase: PromoThresholdChecker,
    private val promoRemainingCalculatorUseCase: PromoShortfallCalculator,
    private val analyticLoggerUseCase: EventLogger,
    private val basketUseCase: BasketSummaryFacade,
    private val resumeOrderUseCase: GetOrderUseCase,
    private val updateOrderUseCase: UpdateOrderUseCase,
    private val itemsBulkDeleterUseCase: BasketItemsUseCase,
    private val promoDeleterUseCase: BasketUseCase,
    private val localeProvider: LocaleProvider,
    private val databaseManager: CountHolder,
    private val saveUserLocation: LocationSaver,
    private val getUserPrefUseCase: GetUserPrefUseCase,
    private val editUserPrefUseCase: EditUserPrefUseCase
) : BasketPresenterContract, LifecycleDisposable {
    /**
     * Written only by updateBasketViews. Reading it before the first successful load throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var basket: BasketSummaryDomain

    private val autoDisposablePresenter = AutoDisposablePresenter(mView)

    /**
     * Used as a doOnError side effect, so it logs errors without changing the stream.
     */
    private val errorLogger: (Throwable) -> Unit = Timber::e

    /**
     * Delegates to autoDisposablePresenter, so clearing the lifecycle disposables cancels every
     * subscription added here.
     */
    override val disposables: CompositeDisposable
        get() = autoDisposablePresenter.disposables

    override fun contactSupport(
        hasMoreItem: Boolean,
        orderId: String?
    ) {
        analyticLoggerUseCase.track(
            "Action: Contact Support",
            mapOf(
                ParameterKey("SourceScreen") to "Basket",
                ParameterKey("FLOW") to flowName(hasMoreItem),
                ParameterKey("Order UUID") to orderId
            )
        )
        mView.showMessage(orderId)
    }

    override fun logDismiss(ref: String?) {
        analyticLoggerUseCase.track(
            "Action : Dismiss",
            mapOf(ParameterKey("SourceScreen") to ref)
        )
    }

    /**
     * Counts are compared over all categories. With 3 of 3 items unavailable the whole basket
     * goes, and with 1 of 3 only that UUID is deleted. An empty basket gives 0 == 0 and also takes
     * the whole-basket path.
     */
    override fun confirmUnavailableItems() {
        val unavailableItems = basket.data.flattenItems().filter { it.error.isUnavailable() }
        val uuids = unavailableItems.map { it.basketItemUUID }

        // When every item is unavailable the whole basket is removed instead
        if (unavailableItems.size == basket.data.flattenItems().size) {
            deleteEmptyBasket()
        } else {
            deleteUnavailableItems(uuids)
        }
    }

    /**
     * The bulk call yields the updated basket, which is passed to updateBasketViews. The loading
     * indicator starts before subscribing and hides on both success and error.
     */
    private fun deleteUnavailableItems(unavailableItemsIds: List<String>) {
        val deleteItems = itemsBulkDeleterUseCase.fetchBasketItems(unavailableItemsIds)
        mView.startLoading()
        deleteItems
            .subscribeOn(lazySchedulers.io())
            .observeOn(lazySchedulers.computation())
            .doOnError(errorLogger)
            .retrySingle(mView)
            .doOnTerminate { mView.hideProgress() }
            .subscribe(::updateBasketViews, mView::showError)
            .also(disposables::add)
    }

    /**
     * In a one-item basket this shows the group invite instead of deleting, so this path never
     * empties the basket. "First Order" is true when databaseManager reports a count of 0.
     */
    override fun removeItem(
        basketItemUUID: String,
        restaurantName: String?,
        restaurantUuid: String?,
        basketItemName: String?,
        orderOnGoing: Boolean
    ) {
        if (isSingleItemBasket()) {
            mView.showGroupInvite(
                basketItemUUID,
                restaurantName,
                restaurantUuid
            )
        } else {
            analyticLoggerUseCase.track(
                "Action: Remove Item",
                mapOf(
                    ParameterKey("Restaurant Name") to restaurantName,
                    ParameterKey("Restaurant UUID") to restaurantUuid,
                    ParameterKey("First Order") to (
                            databaseManager.getCount() == 0
                            ),
                    ParameterKey("Item Name") to basketItemName,
                    ParameterKey("Item Id") to basketItemUUID,
                    ParameterKey("Language") to languageCode(),
                    ParameterKey("FLOW") to flowName(orderOnGoing)
                )
            )
            removeBasketItem(basketItemUUID)
        }
    }

    /**
     * Returns "Ar" only for an Arabic locale. Every other locale gives "En".
     */
    private fun languageCode() = if (localeProvider.isArabic()) "Ar" else "En"

    /**
     * Same guard and deletion as removeItem, but it logs a different event and no FLOW parameter.
     */
    override fun editItemFromBasketDetails(
        basketItemUUID: String,
        restaurantName: String,
        restaurantUuid: String,
        basketItemName: String
    ) {
        if (isSingleItemBasket()) {
            mView.showGroupInvite(
                basketItemUUID,
                restaurantName,
                restaurantUuid
            )
        } else {
            analyticLoggerUseCase.track(
                "Action: Delete on item details",
                mapOf(
                    ParameterKey("Restaurant Name") to restaurantName,
                    ParameterKey("Restaurant UUID") to restaurantUuid,
                    ParameterKey("First Order") to (
                            databaseManager.getCount() == 0
                            ),
                    ParameterKey("Item Name") to basketItemName,
                    ParameterKey("Item Id") to basketItemUUID,
                    ParameterKey("Language") to languageCode()
                )
            )
            removeBasketItem(basketItemUUID)
        }
    }

    override fun editItem(
        basketItemUUID: String,
        restaurantName: String?,
        restaurantUuid: String?,
        basketItemName: String?,
        refOrder: String?,
        isFirstOrder: Boolean,
        isFromUnavailableItems: Boolean,
        addMoreFlow: Boolean
    ) {
        analyticLoggerUseCase.track(
            "Action: Edit Item Button",
            mapOf(
                ParameterKey("Restaurant Name") to restaurantName,
                ParameterKey("Restaurant UUID") to restaurantUuid,
                ParameterKey("First Order") to (isFirstOrder),
                ParameterKey("Item Name") to basketItemName,
                ParameterKey("Item Id") to refOrder,
                ParameterKey("Language") to languageCode(),
                ParameterKey("FLOW") to flowName(isFromUnavailableItems)
            )
        )
        // The index is discarded. findBasketItem throws if the UUID is not in the current
        // snapshot.
        val (_, basketItem) = findBasketItem(basketItemUUID)
        mView.showItemDetails(
            basketItem,
            restaurantName,
            restaurantUuid,
            addMoreFlow
        )
    }

    override fun editItemFromBasket(
        basketItemUUID: String,
        restaurantName: String?,
        restaurantUuid: String?,
        isReplacementBasket: Boolean,
        addMoreFlow: Boolean
    ) {
        analyticLoggerUseCase.track(
            "Action: Edit Item",
            mapOf(ParameterKey("FLOW") to flowName(isReplacementBasket))
        )
        val (_, basketItem) = findBasketItem(basketItemUUID)
        mView.showItemDetails(
            basketItem,
            restaurantName,
            restaurantUuid,
            addMoreFlow
        )
    }

    /**
     * Flattens the categories in order, so the index counts across all of them. With categories of
     * 2 and 3 items, the last item gets index 4. `first` throws NoSuchElementException when
     * nothing matches.
     */
    private fun findBasketItem(basketItemUUID: String): IndexedValue<BasketItemDomain> {
        return basket.data.categories
            .flatMap { it.items }
            .withIndex()
            .first { it.value.basketItemUUID == basketItemUUID }
    }

    /**
     * Counts items across all categories: exactly one gives true, and zero or several give false.
     */
    private fun isSingleItemBasket(): Boolean {
        return basket.data.categories.flatMap { it.items }.size == 1
    }

    private fun isReplacementBasket(replacementOrderUUID: String?): Boolean {
        return replacementOrderUUID != null
    }

    /**
     * Both handlers are empty because fetchBasket already shows errors and dismisses the view on
     * completion. Supplying an error handler also keeps RxJava from raising an unhandled-error
     * exception.
     */
    private fun deleteEmptyBasket(): Boolean {
        return disposables.add(fetchBasket().subscribe({ }, { }))
    }

    /**
     * Runs after a basket reload. A basket with no categories is checked out and the view
     * dismissed, while a non-empty one completes at once.
     */
    private fun completeIfBasketEmpty(basket: BasketSummaryDomain): Completable {
        return if (basket.data.categories.isEmpty()) {
            basketUseCase.basketCheckout
                .subscribeOn(lazySchedulers.io())
                .observeOn(lazySchedulers.computation())
                .doOnComplete(mView::dismissView)
        } else {
            Completable.complete()
        }
    }

    /**
     * If the view is already loading, takeUnless yields null and nothing runs. isLoading is read
     * before startLoading, which runs when the chain is built, not on subscribe. Not-found errors
     * are excluded from retrying. doOnSuccess renders the basket before the empty check.
     */
    override fun refreshBasket() {
        basketUseCase.requestBasketSummary()
            .takeUnless { mView.isLoading() }
            ?.also { mView.startLoading() }
            ?.subscribeOn(lazySchedulers.io())
            ?.observeOn(lazySchedulers.computation())
            ?.doOnError(errorLogger)
            ?.retrySingleWith(
                mView,
                predicate =
                {
                    !NotFoundException.isNotFound(it)
                }
            )
            ?.doOnSubscribe { mView.clearBasket() }
            ?.doFinally { mView.hideProgress() }
            ?.doOnSuccess(::updateBasketViews)
            ?.flatMapCompletable { basket -> completeIfBasketEmpty(basket) }
            ?.subscribe({ }, { err ->
                if (NotFoundException.isNotFound(err)) {
                    // Not-found errors reach the view as a new NotFoundException. Every other
                    // error is passed through unchanged.
                    mView.showError(NotFoundException())
                } else {
                    mView.showError(err)
                }
            })
            ?.also(disposables::add)
    }

    /**
     * Delegates to the invoked PromoThresholdChecker. removePromoIfBelowMinimum uses this result
     * to decide whether submitOrder must reload the basket first.
     */
    fun isPromoMinimumMet(promoMinOrderValue: Long, orderPrice: Double): Boolean {
        return promoMinimumOrderValueValidatorUseCase(
            promoMinOrderValue,
            orderPrice
        )
    }

    fun calculatePromoRemaining(promoMinOrderValue: Long, orderPrice: Double): Double {
        return promoRemainingCalculatorUseCase(
            promoMinOrderValue,
            orderPrice
        )
    }

    override fun logAddMoreItems(msg: String?, isReplacementBasket: Boolean) {
        analyticLoggerUseCase.track(
            "Action: Add More Items",
            mapOf(
                ParameterKey("FLOW") to flowName(isReplacementBasket)
            )
        )
        mView.onRestaurantClick(msg)
    }

    /**
     * Maps each flag passed in by callers (hasMoreItem, orderOnGoing, isReplacementBasket and
     * others) to the same two labels: true gives "Item unavailability" and false gives "Normal
     * flow".
     */
    private fun flowName(isReplacementBasket: Boolean) =
        if (isReplacementBasket) {
            "Item unavailability"
        } else {
            "Normal flow"
        }

    /**
     * A non-replacement basket always gets the order-details title. A replacement basket with, for
     * example, 2 unavailable items gets title_your_order, and one with 0 gets title_updated_order.
     */
    private fun titleRes(isReplacementBasket: Boolean, numberOfUnavailableItems: Int): Int =
        when {
            !isReplacementBasket -> R.string.title_order_details
            numberOfUnavailableItems > 0 -> R.string.title_your_order
            else -> R.string.title_updated_order
        }

    /**
     * FLOW is fixed here because choosing replacements happens only in the unavailability flow.
     */
    override fun logChooseReplacements(msg: String?) {
        analyticLoggerUseCase.track(
            "Action: Choose replacements",
            mapOf(
                ParameterKey("FLOW") to "Item unavailability"
            )
        )
        mView.onRestaurantClick(msg)
    }

    override fun logBackFromBasket(hasMoreItem: Boolean) {
        analyticLoggerUseCase.track(
            "Action: Back From Basket",
            mapOf(
                ParameterKey("FLOW") to flowName(hasMoreItem)
            )
        )
    }

    /**
     * Returns silently if no basket has loaded yet. checkUnavailableItems returns true only when
     * nothing is unavailable, showing errors otherwise. A below-minimum basket goes through
     * validateOrderStatus to show the error, and any other basket logs the event and moves on to
     * the restaurant.
     */
    override fun proceedToCheckout() {
        if (!::basket.isInitialized) return
        if (checkUnavailableItems(basket)) {
            if (basket.data.error?.takeIf { it == BasketError2.BELOW_MINIMUM_ORDER_VALUE } != null) {
                validateOrderStatus(basket)
            } else {
                analyticLoggerUseCase
                    .track(
                        "Action: Proceed to Checkout",
                        mapOf(
                            ParameterKey("Basket ID") to basket.uuid,
                            ParameterKey("Basket Type") to groupLabel(false),
                            ParameterKey("Restaurant Name") to basket.ref.restaurant.name,
                            ParameterKey("Restaurant UUID") to basket.ref.restaurant.uuid
                        )
                    )
                mView.onRestaurantRequested(basket.ref.restaurant.uuid)
            }
        }
    }

    /**
     * Reads `basket` for analytics, so it needs a loaded snapshot. The group response goes to
     * updateBasketToGroupView, and errors are logged and shown after retries.
     */
    override fun convertBasketToGroup() {
        analyticLoggerUseCase
            .track(
                "Action: Convert Basket to Group",
                mapOf(
                    ParameterKey("Restaurant Name") to
                            basket
                                .ref
                                .restaurant
                                .name,
                    ParameterKey("Restaurant UUID") to
                            basket
                                .ref
                                .restaurant
                                .uuid
                )
            )

        convertToGroup
            .call()
            .subscribeOn(lazySchedulers.io())
            .observeOn(lazySchedulers.computation())
            .doOnError(errorLogger)
            .retrySingle(mView)
            .doOnError(mView::showError)
            .subscribe(::updateBasketToGroupView)
            .also(disposables::add)
    }

    private fun updateBasketToGroupView(response: GroupBasketSummaryResponse) {
        mView.showRestaurantInfo(
            response.uuid,
            response.data.link,
            response.ref.restaurant.name,
            response.ref.restaurant.uuid
        )
    }

    /**
     * Splits items by isUnavailable. The two booleans are exact complements: a replacement basket
     * with 2 unavailable items passes false, true and title_your_order, and a normal basket passes
     * true, false and title_order_details.
     */
    private fun renderBasketItems(
        isReplacementBasket: Boolean,
        replacementOrderUUID: String?,
        items: List<BasketItemDomain>,
        isBelowMinimumOrderValue: Boolean
    ) {
        val unavailableItems = items.filter { it.error.isUnavailable() }
        val availableItems = items.filter { !it.error.isUnavailable() }
        val numberOfUnavailableItems = unavailableItems.size
        mView.showBasketSummary(
            isReplacementBasket,
            replacementOrderUUID,
            unavailableItems,
            availableItems,
            numberOfUnavailableItems,
            !isReplacementBasket || numberOfUnavailableItems == 0,
            isReplacementBasket && numberOfUnavailableItems > 0,
            titleRes(isReplacementBasket, numberOfUnavailableItems),
            isBelowMinimumOrderValue
        )
    }

    /**
     * Central sink for every basket reload. The snapshot is stored first, so later reads of
     * `basket`, including the re-entrant submitOrder calls, see the new data.
     */
    private fun updateBasketViews(basket: BasketSummaryDomain) {
        this.basket = basket
        val isReplacementBasket = isReplacementBasket(basket.ref.orderUUID)
        renderBasketItems(
            isReplacementBasket,
            basket.ref.orderUUID,
            basket.data.flattenItems(),
            basket.data.error == BasketError2.BELOW_MINIMUM_ORDER_VALUE
        )
        mView.showGroupDetails(basket.ref.restaurant)
        mView.showBasketItems(basket, isReplacementBasket)
        // Yields null when no address UUID has been stored. saveDeliveryAddress writes this same
        // key.
        val userAddressUUID = getUserPrefUseCase.get("prinelio_delivery_address_uuid", null)
        // Only replacement baskets copy the order's address into preferences.
        if (isReplacementBasket && shouldUpdateDeliveryAddress(userAddressUUID, basket.data.deliveryAddress?.uuid)) {
            saveDeliveryAddress(basket.data.deliveryAddress)
        }
        validateOrderStatus(basket)
        // Grouping by error and taking the keys leaves only the distinct non-null errors.
        val itemErrors = basket.data.flattenItems()
            .filter { it.error != null }
            .groupBy { it.error }
            .keys
        // Unavailability takes precedence, so a basket with both an unavailable item and a price
        // change shows only the items-changed error.
        if (itemErrors.any { it.isUnavailable() }) {
            mView.showItemsChangedError()
        } else if (itemErrors.any { it == ItemUnavailableReason.ITEM_PRICE_CHANGE }) {
            mView.showPriceChangedError()
        }
        // Logs the enum name. No basket error means nothing is logged.
        logBasketError(basket.data.error?.name)
    }

    /**
     * True only when both UUIDs are present and differ. Stored "A" with order "B" gives true, and
     * a missing stored UUID gives false.
     */
    private fun shouldUpdateDeliveryAddress(userAddressUUID: String?, orderAddressUUID: String?): Boolean {
        return userAddressUUID != null && orderAddressUUID != null && userAddressUUID != orderAddressUUID
    }

    private fun logBasketError(reason: String?) {
        if (reason != null) {
            analyticLoggerUseCase.track(
                "Screen: Basket_error",
                mapOf(ParameterKey("reason") to reason)
            )
        }
    }

    /**
     * Returns true when no item is unavailable. Otherwise it shows the items-changed error and
     * suggestions built from the unavailable items' names, then returns false.
     */
    private fun checkUnavailableItems(basket: BasketSummaryDomain): Boolean {
        val unavailableItems = basket.data.flattenItems().filter { it.error.isUnavailable() }
        if (unavailableItems.isNotEmpty()) {
            mView.showItemsChangedError()
            mView.showSuggestions(unavailableItems.map { it.itemName })
        }
        return unavailableItems.isEmpty()
    }

    /**
     * checkBasketError throws to signal a basket error. Success clears the view's basket, failure
     * shows the thrown error, and the result serves as a gate in submitOrder.
     */
    private fun validateOrderStatus(basket: BasketSummaryDomain): Boolean {
        val error = basket.data.error
        return runCatching { checkBasketError(error) }
            .onSuccess { mView.clearBasket() }
            .onFailure { mView.showError(it) }
            .isSuccess
    }

    /**
     * Returns Completable.complete() when the view is already loading, so callers cannot tell a
     * skipped checkout from a finished one. startLoading runs when this method is called, before
     * anyone subscribes.
     */
    override fun fetchBasket(): Completable {
        return basketUseCase.basketCheckout
            .takeUnless { mView.isLoading() }
            ?.also { mView.startLoading() }
            ?.subscribeOn(lazySchedulers.io())
            ?.observeOn(lazySchedulers.computation())
            ?.doOnError(errorLogger)
            ?.retryCompletable(mView)
            ?.doOnError(mView::showError)
            ?.doOnComplete(mView::dismissView)
            ?.doOnTerminate { mView.hideProgress() }
            ?: Completable.complete()
    }

    /**
     * The Single's value is the updated basket summary, which is rendered before
     * completeIfBasketEmpty decides whether to check out and dismiss.
     */
    override fun deleteBasketItem(
        basketItemUUID: String,
        itemPosition: Int
    ): Completable {
        return basketUseCase
            .getItemDetails(basketItemUUID)
            .subscribeOn(lazySchedulers.io())
            .observeOn(lazySchedulers.computation())
            .doOnSubscribe { mView.clearBasket() }
            .doOnError(errorLogger)
            .retrySingle(mView)
            .doOnError(mView::showError)
            .doOnSuccess(::updateBasketViews)
            .flatMapCompletable { basket -> completeIfBasketEmpty(basket) }
    }

    /**
     * Shows the fetched order's UUID through showRestaurantName. It is reached after a successful
     * updateOrder in submitOrder.
     */
    override fun resubmitOrder(orderUUID: String) {
        resumeOrderUseCase
            .getOrder(orderUUID)
            .also { mView.startLoading() }
            .subscribeOn(lazySchedulers.io())
            .observeOn(lazySchedulers.computation())
            .doOnError {
                errorLogger(it)
                mView.hideProgress()
            }
            .doFinally { mView.hideProgress() }
            .subscribe({ mView.showRestaurantName(it.orderUUID) }, { mView.showError(it) })
            .also(disposables::add)
    }

    /**
     * The gate evaluates left to right and short-circuits. Example: promo "X" with a minimum of
     * 100 and a total of 80 fails the promo check, so resumeOrder reloads the basket and calls
     * submitOrder again. Likewise, unavailable items trigger replaceUnavailableItems, which calls
     * back here. Only when every check passes is the order updated.
     */
    override fun submitOrder(orderUUID: String) {
        updateOrderUseCase
            .takeIf {
                !mView.isLoading() &&
                    validateOrderStatus(basket) &&
                    !removePromoIfBelowMinimum(
                        basket.data.promo?.code,
                        basket.data.promo?.minOrderValue ?: 0L,
                        basket.data.receipt.total,
                        orderUUID
                    ) &&
                    replaceUnavailableIfAny(orderUUID)
            }
            ?.also { mView.startLoading() }
            ?.updateOrder(orderUUID)
            ?.subscribeOn(lazySchedulers.io())
            ?.observeOn(lazySchedulers.computation())
            ?.doOnError {
                errorLogger(it)
                mView.hideProgress()
            }
            ?.subscribe({ resubmitOrder(it.order.orderUUID) }, { mView.showError(it) })
            ?.also(disposables::add)
    }

    /**
     * Returns true when nothing is unavailable. Otherwise it starts the bulk replacement, which
     * later re-enters submitOrder, and returns false to block the current submission.
     */
    private fun replaceUnavailableIfAny(orderUUID: String): Boolean {
        val unavailable = basket.data.flattenItems()
            .filter { it.error.isUnavailable() }
        val replaced = unavailable.isEmpty()
        if (!replaced) {
            replaceUnavailableItems(unavailable.map { it.basketItemUUID }, orderUUID)
        }
        return replaced
    }

    /**
     * The unavailable count is reduced to a yes/no flag, and FLOW is fixed to the unavailability
     * flow.
     */
    override fun logConfirmOrder(
        orderID: String?,
        unavailableSize: Int,
        sourceScreen: String?
    ) {
        analyticLoggerUseCase
            .track(
                "Action: Confirm order",
                mapOf(
                    ParameterKey("FLOW") to "Item unavailability",
                    ParameterKey("With Items unavailable") to
                            (
                            unavailableSize > 0
                            ),
                    ParameterKey("SourceScreen") to sourceScreen,
                    ParameterKey("Order UUID") to orderID
                )
            )
    }

    /**
     * A null or empty promo never triggers a reload. Callers pass 0 as the minimum when the basket
     * has no promo.
     */
    private fun removePromoIfBelowMinimum(
        promo: String?,
        promoMinOrderValue: Long,
        orderPrice: Double,
        orderID: String
    ): Boolean {
        val shouldRemovePromo = !promo.isNullOrEmpty() && !isPromoMinimumMet(promoMinOrderValue, orderPrice)
        if (shouldRemovePromo) {
            resumeOrder(orderID)
        }
        return shouldRemovePromo
    }

    /**
     * Uses the same bulk call as deleteUnavailableItems but does not start the loading indicator.
     * After rendering the result, it retries submitOrder.
     */
    override fun replaceUnavailableItems(
        unavailableItemsIds: List<String>,
        orderUUID: String
    ) {
        itemsBulkDeleterUseCase.fetchBasketItems(unavailableItemsIds)
            .subscribeOn(lazySchedulers.io())
            .observeOn(lazySchedulers.computation())
            .doOnError {
                errorLogger(it)
                mView.hideProgress()
            }
            .doOnSuccess(::updateBasketViews)
            .subscribe({ submitOrder(orderUUID) }, { mView.showError(it) })
            .also(disposables::add)
    }

    /**
     * `!!` turns a null from fetchBasket into a NullPointerException before anything subscribes.
     * The reloaded basket is rendered through updateBasketViews.
     */
    override fun removePromoCode() {
        promoDeleterUseCase.fetchBasket()!!
            .observeOn(lazySchedulers.computation())
            .subscribeOn(lazySchedulers.io())
            .doOnError(errorLogger)
            .retrySingle(mView)
            .subscribe(::updateBasketViews, mView::showError)
            .also(disposables::add)
    }

    /**
     * The item is looked up in the current snapshot, so an unknown UUID throws here. Errors are
     * logged and swallowed by onErrorComplete, leaving deleteBasketItem's own showError as the
     * only feedback. The group error markers wrap the deletion and are cleared in every outcome.
     */
    override fun removeBasketItem(basketItemUUID: String) {
        val (index, basketItem) = findBasketItem(basketItemUUID)
        deleteBasketItem(basketItem.basketItemUUID, index)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showGroupError(basketItemUUID) }
            .doFinally { mView.hideGroupError(basketItemUUID) }
            .doOnError { Timber.e(it) }
            .onErrorComplete()
            .subscribe()
    }

    /**
     * A null address is ignored. Storing the UUID under the key that updateBasketViews reads makes
     * the next comparison match, so the address is not saved again. Coordinates are passed as
     * strings only when both latitude and longitude are present.
     */
    override fun saveDeliveryAddress(deliveryAddress: UserAddressDomain?) {
        if (deliveryAddress != null) {
            editUserPrefUseCase.edit(
                "prinelio_delivery_address_uuid",
                deliveryAddress.uuid
            )
            val area = DataStoreHelper.findAreaByName(deliveryAddress.areaUUID)
            val city = DataStoreHelper.findCityByName(deliveryAddress.cityUUID)
            val zone = DataStoreHelper.findZoneByName(deliveryAddress.zoneUUID)

            val lat = deliveryAddress.latitude
            val lng = deliveryAddress.longitude

            if (lat != null && lng != null) {
                saveUserLocation.saveLocation(city, area, zone, lat.toString(), lng.toString()).subscribe()
            } else {
                saveUserLocation.saveLocation(city, area, zone).subscribe()
            }
        }
    }

    /**
     * Reloads the basket through promoDeleterUseCase, renders it and calls submitOrder again,
     * which re-runs every gate on the new snapshot.
     */
    override fun resumeOrder(orderUUID: String) {
        promoDeleterUseCase.fetchBasket()!!
            .subscribeOn(lazySchedulers.io())
            .observeOn(lazySchedulers.computation())
            .doOnError {
                errorLogger(it)
                mView.hideProgress()
            }
            .doOnSuccess(::updateBasketViews)
            .subscribe({ submitOrder(orderUUID) }, { mView.showError(it) })
            .also(disposables::add)
    }
}
