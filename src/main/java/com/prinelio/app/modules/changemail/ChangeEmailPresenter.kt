/*
 * Validates a new email, sends it with ProfileService.updateEmail, and drives ChangeEmailView
 * through the request. On success it enables the view again, notifies it, stores the email locally
 * and updates the displayed value. On failure it enables the view again and passes the error on. A
 * failed validation shows an error and sends no request.
 */
package com.prinelio.app.modules.changemail

import com.prinelio.datasource.remote.model.auth.AuthPayload
import app.errors.EmptyException2
import io.reactivex.disposables.Disposable
import app.presenter.BasePresenter
import app.config.source.ProfileService
import rx.schedulers.SubscribeObserveTransformer
import userdata.UserDataHelper
import app.util2.isValidEmail
import io.reactivex.observers.DisposableCompletableObserver

class ChangeEmailPresenter(
    val view: ChangeEmailView,
    private val userApiInterface: ProfileService
) : BasePresenter {

    /**
     * Holds only the subscription of the most recent submit. onDestroy disposes it.
     */
    private var disposable: Disposable? = null

    fun showSavedEmail() {
        view.setEmailText(UserDataHelper.currentUserInfo().email)
    }

    fun submitEmail(email: String) {
        if (validateEmail(email)) {
            // Only a valid address reaches this point. The keyboard is hidden and the button
            // disabled before the request goes out.
            view.hideKeyboard()
            view.setLoading(true)
            disposable = userApiInterface.updateEmail(AuthPayload(email))
                .compose(SubscribeObserveTransformer<Any>())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        view.setLoading(false)
                        view.onEmailUpdated()
                        // The email is saved locally only after the server accepts it, so a failed
                        // request leaves the stored profile unchanged.
                        persistEmail(email)

                        view.clearInput()
                        view.setEmailText(email)
                    }

                    override fun onError(e: Throwable) {
                        view.setLoading(false)
                        view.showError(e)
                    }

                })
        }
    }

    /**
     * An empty string and a malformed address both report EmptyException2, which the activity
     * shows as an invalid email. For example, "" fails isNotEmpty before isValidEmail is even
     * called.
     */
    private fun validateEmail(email: String): Boolean {
        return if (email.isNotEmpty() && email.isValidEmail()) {
            true
        } else {
            view.showError(EmptyException2())
            false
        }
    }

    private fun persistEmail(email: String) {
        UserDataHelper.saveProfileSummary(email)
    }

    override fun onDestroy() {
        disposable?.dispose()
    }
}
