/*
 * Drives the group basket screen through BasketGroupView. Loads, item removals and unlock go
 * through run, which performs the repository request on the io scheduler, delivers on main and
 * passes the returned GroupBasketSummaryResponse to render; render caches it in groupBasket and
 * pushes restaurant, receipt, members, promo, totals and editability to the view. Share, leave,
 * cancel, unlock, branch code and checkout read that cached basket and do nothing before one has
 * loaded. Every subscription lands in one CompositeDisposable, and failures reach the view's
 * showError.
 */
package com.prinelio.app.layers.presentation.features.basket.v2.groups

import app.basket.di.BasketRepository
import app.basket3.BasketError2
import app.schedulers.SchedulerProvider
import basket.checkBasketError
import basket2.PromoShortfallCalculator
import basket2.PromoThresholdChecker
import com.prinelio.app.layers.presentation.subfeatures.groups.people.GroupPeopleView
import com.prinelio.datasource.remote.model.basket.BasketItem
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse
import com.prinelio.datasource.remote.model.basket.ItemError
import group.GroupMember
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import userdata.isCurrentUser

/**
 * Loads a group basket and carries out what its members and its admin do on it: edit or remove
 * items, drop the promo, unlock, leave, cancel, share and check out.
 */
class GroupsPresenter(
    private val view: BasketGroupView,
    private val basketRepository: BasketRepository,
    private val lazySchedulers: SchedulerProvider,
    private val promoThresholdChecker: PromoThresholdChecker,
    private val promoShortfallCalculator: PromoShortfallCalculator
) {
    /**
     * Shared by run and by the three direct subscriptions in deletePromo, leaveGroup and
     * deleteBasket.
     */
    private val disposables = CompositeDisposable()
    /**
     * Last rendered basket: null until a first success, and only render writes it.
     */
    private var groupBasket: GroupBasketSummaryResponse? = null

    /** Runs as the screen is created, before it has a view: the checkout button is hidden by render. */
    fun start() {
        view.hideMenuItems()
    }

    /**
     * clear, unlike dispose, leaves the container usable, so requests can start again afterwards.
     */
    fun cancelPendingRequest() = disposables.clear()

    fun isAdmin(): Boolean = groupBasket?.ref?.adminUserUUID.isCurrentUser()

    fun isPromoMinimumMet(promoMinOrderValue: Long, orderPrice: Double): Boolean =
        promoThresholdChecker(promoMinOrderValue, orderPrice)

    fun getPromoRemainingAmount(promoMinOrderValue: Long, orderPrice: Double): Double =
        promoShortfallCalculator(promoMinOrderValue, orderPrice)

    /**
     * reloadBasket runs when the request finishes, whether it succeeded or failed.
     */
    fun loadGroupBasket(basketUUID: String) {
        view.startLoading()
        run(basketRepository.getGroupBasket(basketUUID)) { view.reloadBasket() }
    }

    fun deleteBasketItem(basketUUID: String, basketItemUUID: String) {
        // A locked basket can't be changed any more.
        if (groupBasket?.data?.isLocked == true) {
            view.showRemoveDialog()
            return
        }
        // The row stays marked selected while the request runs; removeSelectedItem runs in
        // doFinally, and a success is rendered.
        view.addSelectedItem(basketItemUUID)
        run(basketRepository.getGroupBasketItem(basketUUID, basketItemUUID)) {
            view.removeSelectedItem(basketItemUUID)
        }
    }

    fun removeBasketItem(basketItemUUID: String) {
        if (groupBasket?.data?.isLocked == true) {
            view.showPeopleDialog()
            return
        }
        // Searches every member's items, not only the user's; an unknown UUID opens nothing.
        allItems().firstOrNull { it.basketItemUUID == basketItemUUID }?.let {
            view.trackEditItemAction()
            view.openEditItem(it)
        }
    }

    fun retryUnavailableItems(basketUUID: String) {
        val unavailable = myItems().filter { it.error.isUnavailable() }
        if (unavailable.isEmpty()) return
        // For unavailable items A, B and C the chain is request(A).flatMap { request(B) }.flatMap
        // { request(C) }; an error at any step skips the rest and goes to showError, and
        // hideProgress runs either way.
        view.showProgress()
        // The items are removed one after the other; the last answer is the basket shown.
        run(
            unavailable.drop(1).fold(basketRepository.getGroupBasketItem(basketUUID, unavailable.first().basketItemUUID)) { removal, item ->
                removal.flatMap { basketRepository.getGroupBasketItem(basketUUID, item.basketItemUUID) }
            }
        ) { view.hideProgress() }
    }

    /**
     * Returns early with no basket loaded, since tracking needs the restaurant; the response is
     * rendered like any load.
     */
    fun unlockGroup(basketUUID: String) {
        val basket = groupBasket ?: return
        view.trackUnlockBasket(basket.ref.restaurant.name, basket.ref.restaurant.uuid)
        view.showProgress()
        run(basketRepository.lockGroupBasket(basketUUID)) { view.hideProgress() }
    }

    /**
     * The clearBasket result is not rendered; a success starts a fresh loadGroupBasket instead.
     */
    fun deletePromo(basketUUID: String) {
        view.showProgress()
        basketRepository.clearBasket()
            .subscribeOn(lazySchedulers.io())
            .observeOn(lazySchedulers.main())
            .doFinally { view.hideProgress() }
            .subscribe({ loadGroupBasket(basketUUID) }, view::showError)
            .also { disposables.add(it) }
    }

    /**
     * Success dismisses the screen rather than rendering a response.
     */
    fun leaveGroup(basketUUID: String) {
        val basket = groupBasket ?: return
        view.trackLeaveGroup(basket.ref.restaurant.name, basket.ref.restaurant.uuid)
        view.showProgress()
        basketRepository.closeGroupBasket(basketUUID)
            .subscribeOn(lazySchedulers.io())
            .observeOn(lazySchedulers.main())
            .doFinally { view.hideProgress() }
            .subscribe({ view.dismissBasket() }, view::showError)
            .also { disposables.add(it) }
    }

    fun deleteBasket() {
        val basket = groupBasket ?: return
        view.trackCancelGroup(basket.ref.restaurant.name, basket.ref.restaurant.uuid)
        view.showProgress()
        basketRepository.observeBasket()
            .subscribeOn(lazySchedulers.io())
            .observeOn(lazySchedulers.main())
            .doFinally { view.hideProgress() }
            .subscribe({ view.dismissBasket() }, view::showError)
            .also { disposables.add(it) }
    }

    fun shareGroupBasket() {
        val basket = groupBasket ?: return
        view.trackShareGroup(basket.ref.restaurant.name, basket.ref.restaurant.uuid, isAdmin())
        view.openLink(basket.data.link)
    }

    fun showBranchCode() {
        groupBasket?.let { view.onBranchClosed(it.ref.branch.shortCode) }
    }

    fun showAddItemsScreen() = view.confirmLeaveGroup()

    fun showBasketActions() = view.confirmCancelGroup()

    /**
     * The checkout button: unavailable items of the user's own order must go first, then the
     * basket goes on to checkout with its members.
     */
    fun updateGroupPeople(isLoading: Boolean) {
        val basket = groupBasket ?: return
        if (isLoading) return
        // Only the current user's unavailable items stop checkout: e.g. two named X and Y bring up
        // confirmBulkDelete with [X, Y] and the method ends there.
        val unavailable = myItems().filter { it.error.isUnavailable() }
        if (unavailable.isNotEmpty()) {
            view.confirmBulkDelete(unavailable.map { it.itemName }.toMutableList())
            return
        }
        view.trackCheckout(basket)
        // Each avatar carries the member's UUID and username, with an empty string as third
        // argument.
        val avatars = basket.data.users.map { GroupPeopleView.Avatar(it.userUUID, it.username, "") }
        view.onGroupPeopleSelected(basket.uuid, GroupPeopleView.AvatarsData(avatars), isAdmin())
    }

    /**
     * doFinally runs the always step after success, error or disposal, so clearing disposables
     * also triggers it; errors are logged by Timber before reaching showError.
     */
    private fun run(request: Single<GroupBasketSummaryResponse>, always: () -> Unit) {
        request
            .subscribeOn(lazySchedulers.io())
            .observeOn(lazySchedulers.main())
            .doOnError(Timber::e)
            .doFinally(always)
            .subscribe(::render, view::showError)
            .also { disposables.add(it) }
    }

    private fun render(basket: GroupBasketSummaryResponse) {
        // Stored first so that allItems, myItems and isAdmin below read this response.
        groupBasket = basket
        val data = basket.data
        view.setRestaurantDetails(basket.ref.restaurant)
        view.setReceipt(data.receipt)
        view.setMinimumOrderValue(data.minimumOrderValue)
        // The user's own order comes first, the others keep the server's order.
        val members = data.users.sortedByDescending { it.userUUID.isCurrentUser() }.map {
            // sortedByDescending on a Boolean puts true first and is stable, so a server order [B,
            // me, C] becomes [me, B, C]; the admin flag marks the member whose UUID equals the
            // ref's admin.
            GroupMember(
                it.username,
                it.userUUID,
                it.totalPrice,
                it.walletAmount,
                it.beforeDiscount,
                it.userUUID.isCurrentUser(),
                it.userUUID == basket.ref.adminUserUUID,
                it.categories
            )
        }
        view.setMembers(members)
        if (members.isEmpty()) view.showEmptyState() else view.resetData()
        val promo = data.promo
        // For a promo whose threshold the subtotal misses, the flag is true and the third value is
        // the shortfall from promoShortfallCalculator; with no promo, false and 0.0.
        view.applyPromo(
            promo,
            promo != null && !isPromoMinimumMet(promo.minOrderValue, data.receipt.subTotal),
            if (promo != null) getPromoRemainingAmount(promo.minOrderValue, data.receipt.subTotal) else 0.0
        )
        view.updateBasketSummary(allItems().sumOf { it.quantity }, data.receipt.total, data.receipt.total)
        // Only hides: this presenter never calls showCheckoutButton.
        if (!isAdmin()) view.hideCheckoutButton()
        if (data.isLocked) view.refreshController() else view.enableEditing()
        view.showMenuItems()
        // valueOf maps the error's name onto BasketError2; a name with no matching constant throws
        // IllegalArgumentException, which runCatching catches and passes, like anything
        // checkBasketError throws, to showError.
        data.error?.let { error ->
            runCatching { checkBasketError(BasketError2.valueOf(error.name)) }.onFailure(view::showError)
        }
    }

    private fun allItems(): List<BasketItem> =
        groupBasket?.data?.users.orEmpty().flatMap { it.categories }.flatMap { it.items }

    private fun myItems(): List<BasketItem> =
        groupBasket?.data?.users.orEmpty().filter { it.userUUID.isCurrentUser() }
            .flatMap { it.categories }.flatMap { it.items }

    /**
     * null and every other ItemError count as available.
     */
    private fun ItemError?.isUnavailable() =
        this == ItemError.ITEM_UNAVAILABLE_IN_BRANCH ||
            this == ItemError.ITEM_UNAVAILABLE_NOW ||
            this == ItemError.ITEM_UNAVAILABLE_FOR_DELIVERY
}
