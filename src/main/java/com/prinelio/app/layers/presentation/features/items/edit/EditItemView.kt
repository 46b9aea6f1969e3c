/*
 * View contract for the edit-item screen: binding the item's UI model, going back, success and
 * error feedback and loading changes, beside the inherited loading, error and retry views.
 */
package com.prinelio.app.layers.presentation.features.items.edit

import app.basket.edit.EditItemUiModel
import app.loading.LoadingView
import app.presenter.LoadingErrorView
import app.deeplink.RetryView

interface EditItemView : LoadingErrorView, LoadingView, RetryView {
    fun bindEditItem(editItemUiModel: EditItemUiModel)
    fun navigateBack()
    fun showSuccess()
    fun refreshItem()
    fun showError()
    fun showLoading()
    fun hideLoading3()
}
