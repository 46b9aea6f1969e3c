package app.user

import io.reactivex.Single as w_2
import app.di5.DataSources
import java.util.concurrent.Callable

/**
 * Wraps the flag lookup as a Callable so an executor can run it.
 */
class UserFlagTask(private val userRepository: DataSources) :
    Callable<w_2<Boolean>> {
    override fun call(): w_2<Boolean> {
        return userRepository.isGuest()
    }
}
