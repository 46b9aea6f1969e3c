/*
 * Sends the expiry date for a card to BasketRepository.trustDevice and keeps the view's verify
 * button disabled while the request runs. It forwards success or the error to ExpiryVerifyView,
 * and onDestroy cancels the request.
 */
package r9

import app.basket.di.BasketRepository
import com.prinelio.app.models.online_payment.TrustDeviceRequest
import app.presenter.BasePresenter
import rx.schedulers.SubscribeObserveTransformer

class ExpiryVerifyPresenter(
    val view: ExpiryVerifyView,
    private val basketRepository: BasketRepository
) : BasePresenter {

    private var disposable: io.reactivex.disposables.Disposable? = null

    fun verifyCard(cardUUID: String, expiryDate: String) {
        // "12/34" is split, reversed and joined into "3412" before sending; each call replaces the
        // stored disposable.
        disposable = basketRepository
            .trustDevice(cardUUID, TrustDeviceRequest(expiryDate.split("/").reversed().joinToString("")))
            .compose(SubscribeObserveTransformer<Any>())
            .doOnSubscribe { view.disableVerifyButton() }
            .doOnComplete { view.enableVerifyButton() }
            .doOnError { view.enableVerifyButton() }
            .subscribe({
                view.onVerified()
            }, {
                view.showError(it)
            })
    }

    override fun onDestroy() {
        disposable?.dispose()
    }
}
