/*
 * Prepares a Single use case with a loading indicator: shown when prepared, hidden on success or
 * error, with work on io and results on computation.
 */
package app.presentation

import app.loading.LoadingView
import app.schedulers.SchedulerProvider
import io.reactivex.Single
import java.util.concurrent.Callable

internal class LoadUseCaseCallable<T>(
    private val useCase: Single<T>,
    private val view: LoadingView,
    private val lazySchedulers: SchedulerProvider
) : Callable<Single<T>?> {

    override fun call(): Single<T>? {
        // Returns null while the view is already loading.
        return useCase.takeUnless { view.isLoading }
            ?.apply { view.startLoading() }
            ?.subscribeOn(lazySchedulers.io())
            ?.observeOn(lazySchedulers.computation())
            ?.doOnSuccess { view.hideLoading() }
            ?.doOnError { view.hideLoading() }
    }
}
