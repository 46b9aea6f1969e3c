/*
 * Callbacks SettingsFragment implements for its presenter, beyond loading and error display.
 */
package com.prinelio.app.layers.presentation.features.settings

import app.presenter.LoadingErrorView

interface SettingsView : LoadingErrorView {

    fun logout2()

    fun navigateToLogin()

    fun setRegisterCompanyVisible(visible: Boolean)
}
