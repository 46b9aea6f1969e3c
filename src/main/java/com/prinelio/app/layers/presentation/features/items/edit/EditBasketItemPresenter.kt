/*
 * Loads the edit form for a basket item and saves the chosen extras, either to a standalone item
 * or to an item inside a group basket. onExtraSelected must run first, since it records the group
 * flag and UUIDs that editItem later uses to pick a save path. Each RxJava chain is built on the
 * provider's schedulers, offers retries through the view, and adds its subscription to the
 * disposables owned by AutoDisposablePresenter.
 */
package com.prinelio.app.layers.presentation.features.items.edit

import com.prinelio.app.layers.entities.exceptions.GetItemDetailsError
import com.prinelio.app.layers.presentation.lifecycle.AutoDisposablePresenter
import com.prinelio.app.layers.presentation.lifecycle.LifecycleDisposable
import com.prinelio.datasource.remote.model.others.ExtraItemCategory
import com.prinelio.datasource.remote.model.others.ExtraItemSize
import app.basket.BasketItemUpdater2
import app.basket.edit.EditItemUiModelMapper
import app.basket.edit.UpdateItemExtrasUseCase
import app.errors.BasketException
import app.errors.BasketLockedException
import app.errors.BasketNotFoundException
import app.presentation.LoadUseCaseCallable
import app.presentation.retrySingle
import app.presentation.retrySingleWith
import app.schedulers.SchedulerProvider
import app.basket3.BasketItemDomain
import app.support.BasketExtrasMapper
import timber.log.Timber

internal class EditBasketItemPresenter(
    private val mView: EditItemView,
    private val basketItemMenuItemCombiner: EditItemUiModelMapper,
    private val basketItemEdit: UpdateItemExtrasUseCase,
    private val editItemInGroup: BasketItemUpdater2,
    private val lazySchedulers: SchedulerProvider
) : EditItemListener,
    LifecycleDisposable {

    /**
     * Defaults to false, so calling editItem before onExtraSelected takes the standalone path.
     */
    private var inGroup: Boolean = false
    /**
     * Set only when onExtraSelected gets a non-null basketUUID, and read only when
     * editGroupBasketItem builds its call. A group edit before any such value throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var basketUUID: String
    private lateinit var basketItemUUID: String
    private val autoDisposablePresenter = AutoDisposablePresenter(mView)
    private val onErrorHandler: (Throwable) -> Unit = Timber::e

    override val disposables
        get() = autoDisposablePresenter.disposables

    override fun onDestroy() = autoDisposablePresenter.onDestroy()

    private fun editBasketItem(basketItemDomain: BasketItemDomain, extraItemSizes: List<ExtraItemSize>) {
        // call() may return null. The safe calls then skip the rest of the chain, so nothing is
        // subscribed or added to disposables.
        LoadUseCaseCallable(
            basketItemEdit.apply(basketItemDomain, extraItemSizes),
            mView,
            lazySchedulers
        ).call()
            ?.also { mView.showSuccess() }
            ?.doOnError {
                onErrorHandler
                mView.showError()
            }
            ?.retrySingle(mView)
            ?.subscribe({ mView.hideLoading3() }, mView::showError)
            ?.let { disposables.add(it) }
    }


    private fun editGroupBasketItem(basketItemDomain: BasketItemDomain, extraItemSizes: List<ExtraItemSize>) {
        // For this path, retrySingleWith offers a retry only for errors that are not
        // BasketException. Basket errors therefore reach the handlers below on their first
        // failure.
        LoadUseCaseCallable(
            editItemInGroup.update(
                basketUUID,
                basketItemUUID,
                basketItemDomain,
                extraItemSizes
            ),
            mView,
            lazySchedulers
        ).call()
            ?.also { mView.showSuccess() }
            ?.doOnError {
                onErrorHandler
                mView.showError()
            }
            ?.retrySingleWith(mView) { it !is BasketException }
            ?.doOnError { throwable ->
                when (throwable) {
                    is BasketNotFoundException -> {
                        // A missing basket reloads the item and a locked basket leaves the screen.
                        // Other errors pass through unchanged.
                        mView.refreshItem()
                    }
                    is BasketLockedException -> {
                        mView.navigateBack()
                    }
                }
            }
            ?.subscribe({ mView.hideLoading3() }) { throwable ->
                if (throwable !is BasketException) {
                    // BasketException errors are left to the branches above, so they get no error
                    // message from this handler.
                    mView.showError(throwable)
                }
            }
            ?.let { disposables.add(it) }
    }

    private fun loadItemDetails(basketItem: BasketItemDomain) {
        basketItemMenuItemCombiner.apply(basketItem)
            // Nothing is requested while the view is still loading
            .let {
                // isLoading is checked once, when the chain is built. If it is true, null drops
                // the whole request rather than queuing it.
                if (mView.isLoading) {
                    null
                } else it
            }
            ?.subscribeOn(lazySchedulers.io())
            ?.observeOn(lazySchedulers.computation())
            ?.doOnSubscribe { mView.startLoading() }
            ?.doOnSuccess {
                mView.hideLoading()
            }
            // Each try hides its own loading dialog before the retry prompt, as a retry shows a new one.
            ?.doOnError {
                mView.hideLoading()
            }
            ?.retrySingle(mView)
            ?.doOnError(onErrorHandler)
            ?.subscribe(mView::bindEditItem) { mView.showError(GetItemDetailsError(it)) }
            ?.let { disposables.add(it) }
    }

    fun editItem(item: BasketItemDomain, extraItemSizes: List<ExtraItemSize>) {
        // Group items are updated through BasketItemUpdater2 with the stored UUIDs. Other items go
        // through UpdateItemExtrasUseCase.
        if (inGroup) {
            editGroupBasketItem(item, extraItemSizes)
        } else {
            editBasketItem(item, extraItemSizes)
        }
    }

    override fun onExtraSelected(inGroup: Boolean, basketUUID: String?, basketItem: BasketItemDomain) {
        this.inGroup = inGroup
        basketItemUUID = basketItem.basketItemUUID
        // A null basketUUID keeps whatever value an earlier call stored.
        basketUUID?.let { this.basketUUID = it }
        loadItemDetails(basketItem)
    }

    /**
     * Returns the result of BasketExtrasMapper.isSelectionValid unchanged. A false result also
     * calls showLoading on the view.
     */
    fun validateExtraItems(itemSizeUUID: String, extrasCountMap: Map<ExtraItemCategory, Int>, extraItemSizes: List<ExtraItemSize>): Boolean =
        BasketExtrasMapper.isSelectionValid(itemSizeUUID, extrasCountMap, extraItemSizes)
            .also { if (!it) mView.showLoading() }
}
