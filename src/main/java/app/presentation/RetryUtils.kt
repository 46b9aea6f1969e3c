/*
 * Retry operators for Completable, Single and Observable that hand each failure to a RetryView and
 * resubscribe when the view emits on the retry subject; Completable and Single go through
 * Observable.retryWhen.
 */
@file:JvmName("RetryUtils")

package app.presentation

import app.deeplink.RetryView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

// Retryable errors go to the view, which signals a retry through the subject; others fail the subject.
private fun retryOrPropagate(
    view: RetryView,
    retrySubject: Subject<Boolean>,
    throwable: Throwable,
    predicate: (Throwable) -> Boolean
) = retrySubject.apply {
    // Any item the view pushes into the subject makes retryWhen resubscribe, while onError ends
    // the stream with that error.
    if (predicate(throwable)) view.showRetry(retrySubject, throwable) else onError(throwable)
}

/**
 * retryWhen passes its error stream here, and each error is mapped to the subject's signals.
 */
private fun applyRetry(
    errors: Observable<Throwable>,
    view: RetryView,
    retrySubject: Subject<Boolean>,
    predicate: (Throwable) -> Boolean
) = errors.flatMap { retryOrPropagate(view, retrySubject, it, predicate) }


/**
 * The default predicate retries every error, and a completed source also completes the subject.
 */
fun Completable.retryCompletableWith(
    view: RetryView,
    retrySubject: Subject<Boolean> = PublishSubject.create(),
    predicate: (Throwable) -> Boolean = { true }
) = toObservable<Any>()
    .retryWhen { applyRetry(it, view, retrySubject, predicate) }
    .doOnComplete { retrySubject.onComplete() }
    .ignoreElements()

fun Completable.retryCompletable(view: RetryView) = retryCompletableWith(view)

fun <T> Observable<T>.retryObservableWith(
    view: RetryView,
    retrySubject: Subject<Boolean> = PublishSubject.create(),
    predicate: (Throwable) -> Boolean = { true }
): Observable<T> = retryWhen { applyRetry(it, view, retrySubject, predicate) }
    .doOnComplete { retrySubject.onComplete() }

fun <T> Single<T>.retrySingle(view: RetryView) = retrySingleWith<T>(view)

/**
 * The Single is converted to an Observable so retryWhen can be used, then turned back with
 * singleOrError.
 */
fun <T> Single<T>.retrySingleWith(
    view: RetryView,
    retrySubject: Subject<Boolean> = PublishSubject.create(),
    predicate: (Throwable) -> Boolean = { true }
): Single<T> = toObservable().retryWhen { applyRetry(it, view, retrySubject, predicate) }
    .doOnComplete { retrySubject.onComplete() }
    .singleOrError()
