package app.schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * computation() is where presenters observe their results, Android's main thread, as main() is; io() is
 * the shared Schedulers.
 */
class DefaultSchedulerProvider : SchedulerProvider {
    override fun computation(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    override fun io(): Scheduler {
        return Schedulers.io()
    }

    override fun main(): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
