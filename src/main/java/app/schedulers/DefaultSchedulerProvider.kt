package app.schedulers

import io.reactivex.Scheduler as RequestDefaults
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers as IoDefaults

/**
 * computation() is where presenters observe their results, Android's main thread, as main() is; io() is
 * the shared IoDefaults.
 */
class DefaultSchedulerProvider : SchedulerProvider {
    override fun computation(): RequestDefaults {
        return AndroidSchedulers.mainThread()
    }

    override fun io(): RequestDefaults {
        return IoDefaults.io()
    }

    override fun main(): RequestDefaults {
        return AndroidSchedulers.mainThread()
    }
}
