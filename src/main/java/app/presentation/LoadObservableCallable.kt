/*
 * Prepares an Observable use case with a loading indicator, which is shown as soon as the stream
 * is built and hidden on each emitted item or on error.
 */
package app.presentation

import app.loading.LoadingView
import app.schedulers.SchedulerProvider
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class LoadObservableCallable<T>(
    private val useCase: Observable<T>,
    private val view: LoadingView,
    private val lazySchedulers: SchedulerProvider
) : Callable<Observable<T>?> {

    override fun call(): Observable<T>? {
        // Returns null, preparing nothing, while the view is already loading.
        return useCase.takeUnless { view.isLoading }
            ?.apply { view.startLoading() }
            ?.subscribeOn(lazySchedulers.io())
            ?.observeOn(lazySchedulers.computation())
            ?.doOnNext { view.hideLoading() }
            ?.doOnError { view.hideLoading() }
    }
}
