/*
 * Loads the users of a group basket and the current user's UUID, and combines them into one pair.
 * Failures are logged, and the retry is handed to the view, except for not-found errors. The view
 * is told to show loading on subscribe and to hide it once the call ends. On success the current
 * user's row is expanded, the users are ordered and mapped to GroupMember, and the list is shown.
 */
package com.prinelio.app.layers.presentation.features.group.peopleView.order

import app.basket.GroupBasketUsersLoader
import com.prinelio.app.layers.presentation.lifecycle.AutoDisposablePresenter
import com.prinelio.app.layers.presentation.lifecycle.LifecycleDisposable
import com.prinelio.datasource.remote.model.basket.GroupBasketUserResponse
import app.errors.NotFoundException
import group.GroupMember
import logging.Logger
import app.presentation.retrySingleWith
import app.schedulers.SchedulerProvider
import app.user.UserInfoTask
import userdata.UserDataHelper

class OrderPeoplePresenter(
    private val view: OrderPeopleView,
    private val lazySchedulers: SchedulerProvider,
    private val getOrderPeopleDetails: GroupBasketUsersLoader,
    private val userInfoRequester: UserInfoTask
) : LifecycleDisposable {

    private val autoDisposablePresenter = AutoDisposablePresenter(view)

    private val errorLogger: (Throwable) -> Unit = Logger::e

    override val disposables
        get() = autoDisposablePresenter.disposables

    /**
     * setupViews runs first so the list adapter is attached before any state updates arrive. The
     * subscription is added to disposables so it ends with the view's lifecycle.
     */
    fun start(basketUUID: String) {
        view.setupViews()
        getOrderPeopleDetails.apply(basketUUID).zipWith(
            userInfoRequester.call().map { it.uuid }
        ) { groupMembers, userUUID -> Pair(groupMembers, userUUID) }
            .subscribeOn(lazySchedulers.io()).observeOn(lazySchedulers.computation()).doOnError(
                errorLogger
            ).doOnSubscribe {
                view.showLoading()
            }.retrySingleWith(view) {
                // Not-found errors skip the retry and go straight to the error handler.
                !NotFoundException.isNotFound(it)
            }.doOnSuccess {
                view.hideLoading()
            }.doOnError {
                view.hideLoading()
            }.subscribe(::updatePeopleViews, {
                if (NotFoundException.isNotFound(it)) {
                    // Any not-found failure is shown as a fresh NotFoundException, while other
                    // errors are passed on as they are.
                    view.showError(NotFoundException())
                } else view.showError(it)
            }).also(disposables::add)
    }

    private fun updatePeopleViews(result: Pair<List<GroupBasketUserResponse>, String>) {
        val (users, currentUserUUID) = result
        // This is called before showMembers, so the expanded list already holds this UUID when the
        // rows are drawn.
        view.expandMember(currentUserUUID)
        // The current user is listed first
        val mappedResults = users.sortedWith { first, second ->
            when {
                // sortedWith is stable, so only the current user moves: for example, [A, me, B]
                // becomes [me, A, B].
                UserDataHelper.isCurrentUser(first.userUUID) -> -1
                UserDataHelper.isCurrentUser(second.userUUID) -> 1
                else -> 0
            }
        }
            .map {
                GroupMember(
                    username = it.username,
                    userUUID = it.userUUID,
                    totalPrice = it.totalPrice,
                    walletAmount = it.walletAmount,
                    beforeDiscount = it.beforeDiscount,
                    isMe = UserDataHelper.isCurrentUser(it.userUUID),
                    isAdmin = UserDataHelper.isCurrentUser(it.userUUID),
                    categories = it.categories
                )
            }

        view.showMembers(mappedResults)
    }
}
