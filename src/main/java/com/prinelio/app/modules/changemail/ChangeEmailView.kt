/*
 * Callbacks that ChangeEmailPresenter uses to update the email screen beyond LoadingErrorView.
 */
package com.prinelio.app.modules.changemail

import app.presenter.LoadingErrorView

interface ChangeEmailView : LoadingErrorView {
    fun setEmailText(email: String)
    fun clearInput()
    fun hideKeyboard()
    fun onEmailUpdated()
}
