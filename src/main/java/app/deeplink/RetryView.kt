package app.deeplink

import io.reactivex.subjects.Subject

/**
 * A view that offers a retry after a failed request: it shows the error, and each true pushed into
 * retrySubject runs the request again.
 */
interface RetryView {
    fun showRetry(retrySubject: Subject<Boolean>, throwable: Throwable)
}
