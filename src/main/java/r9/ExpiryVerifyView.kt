/*
 * Presenter callbacks for the verify button and for success, beyond LoadingErrorView.
 */
package r9

import app.presenter.LoadingErrorView

interface ExpiryVerifyView : LoadingErrorView {
    fun enableVerifyButton()
    fun disableVerifyButton()
    fun onVerified()
}
