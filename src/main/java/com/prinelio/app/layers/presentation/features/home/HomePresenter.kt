/*
 * Drives the home screen by fetching the compact basket, the last unrated order feedback and the
 * dynamic tab layout, and passing each result to HomeView. Feedback and tab subscriptions go into
 * the shared disposables, which onDestroy disposes. The basket subscription is held on its own so
 * cancelBasketSubscription can stop just that load. The basket result is kept in basketCompact, so
 * showBasketInfo works only after loadBasket has delivered one. View callbacks from the feedback
 * and tab loads are observed on the computation scheduler.
 */
package com.prinelio.app.layers.presentation.features.home

import app.basket.BasketCompactFetcher
import app.config.source.MoshiProvider
import app.errors.NoUnratedOrdersException
import app.order.OrderFeedbackCall
import app.parsing.GetJsonFromRemoteConfigUseCase
import app.parsing.JsonErrorCallable
import app.presentation.LoadObservableCallable
import app.presenter.BasePresenter
import app.schedulers.SchedulerProvider
import com.prinelio.app.layers.entities.basket.domain.BasketCompact
import com.prinelio.app.layers.entities.basket.domain.BasketCompactData
import com.prinelio.app.layers.entities.basket.domain.NoBasket
import com.prinelio.app.layers.entities.home.DynamicTabsConfig
import com.prinelio.app.layers.presentation.lifecycle.AutoDisposablePresenter
import com.prinelio.app.layers.presentation.lifecycle.LifecycleDisposable
import com.prinelio.datasource.user.model.UserIsGuestError
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import userdata.UserDataHelper
import timber.log.Timber

class HomePresenter(
    private val view: HomeView,
    private val compactBasketRequester: BasketCompactFetcher,
    private val lazySchedulers: SchedulerProvider,
    private val getLastUnratedOrderFeedback: OrderFeedbackCall,
    private val getJsonFromRemoteConfigUseCase: GetJsonFromRemoteConfigUseCase
) : BasePresenter, LifecycleDisposable {

    /**
     * Set only in handleBasketResult; reading it before the first basket arrives throws
     * UninitializedPropertyAccessException.
     */
    lateinit var basketCompact: BasketCompact
    private var basketSubscription: Disposable? = null
    var loaded = false

    private val autoDisposable = AutoDisposablePresenter(view)
    private val logError: (Throwable) -> Unit = { Timber.e(it) }
    override val disposables get() = autoDisposable.disposables

    // This method contains logic that must be executed only when basket has already been retrieved from endpoint
    private fun handleBasketResult(basket: BasketCompact) {
        basketCompact = basket
        // Any other BasketCompact subtype is stored but changes nothing on screen.
        when (basket) {
            is BasketCompactData -> {
                view.showBasket(basket)
            }
            is NoBasket -> {
                view.hideTabs()
            }
        }
    }

    fun showBasketInfo() {
        // Returns early for NoBasket. The explicit cast below is needed because a mutable property
        // can't be smart-cast.
        if (basketCompact !is BasketCompactData)
            return

        (basketCompact as BasketCompactData).run {
            view.showSnackbar(
                this.uuid,
                this.isGroup,
                UserDataHelper.isCurrentUser(this.adminUserUUID)
            )
            view.showMessage(this.restaurantName, this.restaurantUUID)
        }
    }

    override fun onDestroy() {
        disposables.dispose()
    }

    fun cancelBasketSubscription() {
        basketSubscription?.dispose()
        // A load stopped before its answer never hides its loading, which would keep every later
        // load from starting.
        loaded = false
    }

    fun loadLastUnratedOrderFeedback() {
        disposables.add(
            getLastUnratedOrderFeedback.call()
                .subscribeOn(lazySchedulers.io())
                .observeOn(lazySchedulers.computation())
                .subscribe(
                    {
                        view.onRetry()
                    },
                    {
                        // Guests and users with no unrated order are expected cases, so they are
                        // only logged; any other error reaches the view.
                        when (it) {
                            is UserIsGuestError,
                            is NoUnratedOrdersException -> logError(it)
                            else -> view.showError(it)
                        }
                    }
                )
        )
    }

    fun loadBasket() {
        // call() may return null, in which case the safe calls leave basketSubscription null and
        // nothing subscribes.
        basketSubscription = LoadObservableCallable(compactBasketRequester.call(), view, lazySchedulers)
            .call()
            ?.doOnError(logError)
            ?.subscribe({ basket ->
                handleBasketResult(basket)
            }, { throwable ->
                throwable.printStackTrace()
                view.hideTabs()
            })
    }

    fun loadDynamicTabs(json: String) {
        disposables.add(
            try {
                // Parsing runs synchronously on the caller's thread; subscribeOn only moves the
                // subscription of the already built Single.
                val moshi = MoshiProvider.createMoshi()
                val adapter = moshi.adapter(DynamicTabsConfig::class.java)

                // If fromJson yields null, Single.just throws NullPointerException inside the try,
                // so that case also ends in showEmptyState.
                val sectionsConfig = adapter.fromJson(json)
                Single.just(sectionsConfig)
            } catch (exception: Exception) {
                // Malformed JSON becomes an error Single built from JsonErrorCallable, which the
                // subscriber turns into the empty state.
                Single.error(
                    JsonErrorCallable
                )
            }.subscribeOn(lazySchedulers.io())
                .observeOn(lazySchedulers.computation())
                .subscribe(
                    { tabs ->
                        view.showTabs(tabs)
                    },
                    {
                        view.showEmptyState()
                    }
                )
        )
    }
}
