package app.presentation

import app.basket.edit.ToggleMenuItemLikeUseCase
import app.schedulers.DefaultSchedulerProvider
import app.schedulers.SchedulerProvider
import com.prinelio.app.layers.entities.exceptions.LikeStatusChangedException
import com.prinelio.datasource.remote.model.others.MenuItem
import logging.Logger

/**
 * Presenter responsible for liking and unliking menu items.
 * On failure, the item from the error is handed back to [updateLikeStatus]
 * and the cause is passed to [showError].
 */
class LikeItemPresenter(
    private val updateLikeStatus: (MenuItem) -> Unit,
    private val showError: (Throwable) -> Unit,
    private val lazySchedulers: SchedulerProvider = DefaultSchedulerProvider()
) {
    private val defaultErrorHandler: (Throwable) -> Unit = { Logger.e(it) }

    private fun revertItemAndShowError(error: Throwable) {
        (error as LikeStatusChangedException).let {
            updateLikeStatus(it.menuItem)
            showError(it.cause)
        }
    }

    fun toggleLike(likeItemUseCase: ToggleMenuItemLikeUseCase, item: MenuItem, isLiked: Boolean) = likeItemUseCase
        .apply(item, isLiked)
        .doOnError(defaultErrorHandler)
        .subscribeOn(lazySchedulers.io())
        .observeOn(lazySchedulers.computation())
        .doOnSuccess { it.data.setLiked(isLiked) }
        .subscribe({ updateLikeStatus(it) }, { revertItemAndShowError(it) })
}
