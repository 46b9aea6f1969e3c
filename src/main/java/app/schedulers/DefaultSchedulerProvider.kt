package app.schedulers

import io.reactivex.Scheduler as RequestDefaults
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers as ComputationDefaults
import io.reactivex.schedulers.Schedulers as IoDefaults

/**
 * Delegates each call to the shared ComputationDefaults and IoDefaults, and to Android's main thread.
 */
class DefaultSchedulerProvider : SchedulerProvider {
    override fun computation(): RequestDefaults {
        return ComputationDefaults.computation()
    }

    override fun io(): RequestDefaults {
        return IoDefaults.io()
    }

    override fun main(): RequestDefaults {
        return AndroidSchedulers.mainThread()
    }
}
