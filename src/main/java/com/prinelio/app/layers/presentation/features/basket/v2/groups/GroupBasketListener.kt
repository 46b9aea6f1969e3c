/*
 * Callbacks that report group basket loading, progress, labels, dialogs, messages and cancel or
 * dismiss events.
 */
package com.prinelio.app.layers.presentation.features.basket.v2.groups

interface GroupBasketListener {
  fun onLoadFailed()

  fun setLoading(isLoading: Boolean, message: String?)

  fun showLabel(str: String)

  fun showDialog(title: String, message: String?)

  fun showMessage(message: String?)

  fun onCancel()

  fun onDismiss()

  fun hideProgress()
}
