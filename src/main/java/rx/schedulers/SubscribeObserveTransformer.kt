/*
 * Applies one subscribe and observe scheduler pair to Observable, Single and Completable chains
 * through compose. By default, upstream work runs on the io pool and results are delivered on the
 * Android main thread.
 */
package rx.schedulers

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The Upstream type parameter only matters for Observable and Single; Completable carries no
 * value.
 */
class SubscribeObserveTransformer<Upstream>(
    private val subscribeScheduler: Scheduler = Schedulers.io(),
    private val observeScheduler: Scheduler = AndroidSchedulers.mainThread()
) : ObservableTransformer<Upstream, Upstream>,
    SingleTransformer<Upstream, Upstream>,
    CompletableTransformer {

    /**
     * subscribeOn chooses where the upstream subscription and its work start, and observeOn then
     * moves every downstream signal onto observeScheduler.
     */
    override fun apply(upstream: Completable): CompletableSource =
        upstream
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)

    override fun apply(upstream: Single<Upstream>): SingleSource<Upstream> =
        upstream
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)

    override fun apply(upstream: Observable<Upstream>): ObservableSource<Upstream> =
        upstream
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
}
