/*
 * Turns coordinates into a city, area and zone through the use case and reports the outcome to the
 * view. Loading is switched on before the request and off in both callbacks. A response missing
 * any of the three parts counts as an error. onDestroy cancels any pending request.
 */
package app.zones

import app.errors.SimpleException
import app.presenter.ViewHelper
import rx.schedulers.SubscribeObserveTransformer
import domain2.LocateMeUseCase
import com.prinelio.app.models.LocateMeResponse

class LocateMePresenterImpl(
    private val view: LocateMeView,
    private val getCurrentAreaUseCase: LocateMeUseCase
) : LocateMePresenter {

    private var disposable: io.reactivex.disposables.Disposable? = null

    override fun locate(latitude: Double, longitude: Double, isFirstTimePrompt: Boolean) {
        view.setLoading(true)
        // Disposing the previous subscription first means only the newest call to locate can reach
        // the view.
        disposable?.dispose()
        disposable = getCurrentAreaUseCase
            .locateMe(latitude, longitude, isFirstTimePrompt)
            .compose(SubscribeObserveTransformer())
            .subscribeWith(object : io.reactivex.observers.DisposableSingleObserver<LocateMeResponse>() {
                override fun onSuccess(locateMeResponse: LocateMeResponse) {
                    view.setLoading(false)
                    // If any one of the three values is null, the view gets a SimpleException
                    // instead of a partial location.
                    if (locateMeResponse.city == null || locateMeResponse.area == null || locateMeResponse.zone == null) {
                        view.showError(SimpleException())
                    } else {
                        view.showLocation(locateMeResponse.city, locateMeResponse.area, locateMeResponse.zone)
                    }
                }

                override fun onError(e: Throwable) {
                    view.setLoading(false)
                    view.showError(e)
                }
            })
    }

    override fun onDestroy() {
        disposable?.dispose()
        disposable = null
        ViewHelper.destroyView(this)
    }

}
