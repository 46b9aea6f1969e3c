package callback

import io.reactivex.subjects.Subject

/**
 * A presenter whose failed request the network error sheet offers to run again: a retry hands
 * back the subject that restarts it, a cancel the subject and the error that ended it.
 */
interface BasePresenter {
    fun onRetry(retrySubject: Subject<Boolean>)
    fun onRetryCancelled(retrySubject: Subject<Boolean>, throwable: Throwable)
}
