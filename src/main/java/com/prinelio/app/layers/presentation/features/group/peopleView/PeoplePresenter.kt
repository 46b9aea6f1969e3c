/*
 * Loads a group basket summary together with the current user's UUID and pushes the result to a
 * PeopleView. loadBasket zips the two Singles, runs them on io, delivers results on computation
 * and adds the subscription to the disposables owned by AutoDisposablePresenter. On success,
 * updateGroupViews sorts the users, maps them to GroupMember, sets the minimum order value and
 * passes the distinct item error kinds to showBasketErrors, which shows at most one warning.
 * Not-found failures are left out of the retry predicate and are shown as a new NotFoundException.
 */
package com.prinelio.app.layers.presentation.features.group.peopleView

import app.basket.GroupBasketSummaryFetcher
import app.errors.NotFoundException
import app.presentation.retrySingleWith
import app.presenter.BasePresenter
import app.schedulers.SchedulerProvider
import app.user.UserInfoTask
import com.prinelio.app.layers.presentation.lifecycle.AutoDisposablePresenter
import com.prinelio.app.layers.presentation.lifecycle.LifecycleDisposable
import com.prinelio.datasource.local.model.UserInfo
import com.prinelio.datasource.remote.model.basket.BasketItem
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse
import com.prinelio.datasource.remote.model.basket.GroupBasketUserResponse
import com.prinelio.datasource.remote.model.basket.ItemError
import group.GroupMember
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import userdata.isCurrentUser
import logging.Logger

class PeoplePresenter(
    private val view: PeopleView,
    private val lazySchedulers: SchedulerProvider,
    private val getGroupSummary: GroupBasketSummaryFetcher,
    private val userInfoRequester: UserInfoTask
) :
    BasePresenter, LifecycleDisposable {

    /**
     * Owns the CompositeDisposable that loadBasket adds to; both the disposables property and
     * onDestroy delegate here.
     */
    private val autoDisposablePresenter = AutoDisposablePresenter(view)

    fun loadBasket(basketUUID: String) {
        view.clearErrors()
        view.startLoading()
        val summary = getGroupSummary.apply(basketUUID)
        val userInfo = userInfoRequester.call()
        val userUuid = userInfo.map(UserInfoToUuid)
        // The zipped Single emits only after both sources succeed, and it fails if either one
        // fails.
        val summaryWithUser: Single<Pair<GroupBasketSummaryResponse, String>> =
            summary.zipWith(userUuid, SummaryUserPairFunction)

        // Errors are logged before the retry, so every failed attempt is logged, not just the
        // last. Work runs on io and results arrive on computation, so the view methods are called
        // from that scheduler.
        disposables.add(
            summaryWithUser.subscribeOn(lazySchedulers.io()).observeOn(lazySchedulers.computation())
                .doOnError(ErrorLoggerFunction)
                .retrySingleWith(view, predicate = NotHandledErrorPredicate)
                .doOnSubscribe { view.showProgress() }
                .doOnSuccess { view.hideProgress() }
                .subscribe(this::updateGroupViews) { error ->
                    if (NotFoundException.isNotFound(error)) {
                        // A fresh NotFoundException is shown instead of the original error, so the
                        // view always receives the same type for any not-found case.
                        view.showError(NotFoundException())
                    } else {
                        view.showError(error)
                    }
                }
        )
    }

    private fun updateGroupViews(m: Pair<GroupBasketSummaryResponse, String>) {
        val upr = m.first
        val userUUID = m.second

        // Receives the user UUID from the second half of the zipped pair.
        view.setBasketUUID(userUUID)

        // show members
        val sortedUsers = upr.data.users.sortedWith(this::compareUsers)
        // Each member is flagged as current user via isCurrentUser, and as admin when its UUID
        // equals the summary's adminUserUUID.
        val groupMembers = sortedUsers.map {
            GroupMember(
                it.username,
                it.userUUID,
                it.totalPrice,
                it.walletAmount,
                it.beforeDiscount,
                isCurrentUser(it.userUUID),
                it.userUUID == upr.ref.adminUserUUID,
                it.categories
            )
        }

        view.showMembers(groupMembers)

        // find the group items with error
        val userItems = upr.data.users.flatMap { it.categories }.flatMap { it.items }

        view.setMinimumOrderValue(upr.data.minimumOrderValue)

        // Only the keys are used, giving the set of distinct error kinds; for example, errors
        // PRICE_CHANGE, PRICE_CHANGE and UNAVAILABLE_NOW give keys {ITEM_PRICE_CHANGE,
        // ITEM_UNAVAILABLE_NOW}.
        val errorsGrouped =
            userItems
                .filter { it.error != null }
                .groupBy(BasketItem::error)

        // set the error
        showBasketErrors(errorsGrouped.keys)
    }

    private fun showBasketErrors(
        errorsGrouped: Set<ItemError?>
    ) {
        // check errors for changed price and not available meal
        val priceChanged = errorsGrouped.any { it == ItemError.ITEM_PRICE_CHANGE }
        val notAvailableMeal = errorsGrouped.any {
            it == ItemError.ITEM_UNAVAILABLE_IN_BRANCH ||
                it == ItemError.ITEM_UNAVAILABLE_NOW ||
                it == ItemError.ITEM_UNAVAILABLE_FOR_DELIVERY
        }

        // Unavailability wins over a price change: with the example set {ITEM_PRICE_CHANGE,
        // ITEM_UNAVAILABLE_NOW}, only showItemNotAvailable is called; with an empty set, neither
        // method is called.
        if (notAvailableMeal) {
            view.showItemNotAvailable()
        } else if (priceChanged) {
            view.showPriceChanged()
        }
    }

    // the current user is sorted first
    private fun compareUsers(o1: GroupBasketUserResponse, o2: GroupBasketUserResponse): Int {
        // sortedWith is stable, so users who are not current keep their server order: [A, me, B]
        // becomes [me, A, B].
        return when {
            isCurrentUser(o1.userUUID) -> -1
            isCurrentUser(o2.userUUID) -> 1
            else -> 0
        }
    }
    override val disposables: CompositeDisposable
        get() = autoDisposablePresenter.disposables

    override fun onDestroy() = autoDisposablePresenter.onDestroy()

    /**
     * Logs each error as it passes through doOnError, before retrySingleWith decides whether to
     * retry.
     */
    private object ErrorLoggerFunction : (Throwable) -> kotlin.Unit {
        override fun invoke(e: Throwable) {
            Logger.e(e)
        }
    }

    /**
     * Reduces the fetched user info to its UUID, which becomes the second element of the zipped
     * pair.
     */
    private object UserInfoToUuid : (UserInfo) -> String {
        override fun invoke(userInfo: UserInfo): String {
            return userInfo.uuid
        }
    }

    private object SummaryUserPairFunction :
        (GroupBasketSummaryResponse, String) -> Pair<GroupBasketSummaryResponse, String> {
        override fun invoke(
            t1: GroupBasketSummaryResponse,
            t2: String
        ): Pair<GroupBasketSummaryResponse, String> = Pair(t1, t2)
    }

    /**
     * Returns true for every error except a not-found one, so only not-found errors are kept out
     * of the retry path.
     */
    private object NotHandledErrorPredicate : (Throwable) -> Boolean {
        override fun invoke(e: Throwable): Boolean {
            return !NotFoundException.isNotFound(e)
        }
    }
}
