/*
 * Runs a locate request through LocateMeUseCase and reports progress and outcome to the
 * LocationView, clearing the loading state on both success and error. One Disposable field holds
 * the request in flight. onDestroy disposes it before passing the presenter to
 * ViewHelper.destroyView.
 */
package app.location.search

import app.errors.SimpleException
import app.presenter.ViewHelper
import com.prinelio.app.models.LocateMeResponse
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import rx.schedulers.SubscribeObserveTransformer
import domain2.LocateMeUseCase

/**
 * The presenter an implementation of the communication between the [LocationView] and
 * getCurrentAreaUseCase.
 */
class LocationPresenterImpl(private val view: LocationView, private val getCurrentAreaUseCase: LocateMeUseCase) : LocationPresenter {
    private var subscription: Disposable? = null


    override fun locate(latitude: Double, longitude: Double, gps: Boolean) {
        view.setLoading(true)
        // Disposing the earlier request first means only the latest coordinates can reach the
        // view, and a slower older response is dropped.
        subscription?.dispose()
        subscription = getCurrentAreaUseCase.locateMe(latitude, longitude, gps).compose(SubscribeObserveTransformer()).subscribeWith(object : DisposableSingleObserver<LocateMeResponse>() {
            override fun onSuccess(locateMeResponse: LocateMeResponse) {
                view.setLoading(false)
                // A response that lacks any of city, area or zone is reported as a SimpleException
                // rather than shown in part.
                if(locateMeResponse?.city != null && locateMeResponse?.area != null && locateMeResponse?.zone != null) {
                    view.showLocation(locateMeResponse.city, locateMeResponse.area, locateMeResponse.zone, latitude, longitude)
                } else {
                    view.showError(SimpleException())
                }
            }

            override fun onError(e: Throwable) {
                view.setLoading(false)
                view.showError(e)
            }
        })
    }


    override fun onDestroy() {
        subscription?.dispose()
        subscription = null
        ViewHelper.destroyView(this)
    }
}
