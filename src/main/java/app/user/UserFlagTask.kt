/*
 * Callable that, on each call, returns the Single from the injected DataSources' isGuest().
 */
package app.user

import io.reactivex.Single
import app.di5.DataSources
import java.util.concurrent.Callable

class UserFlagTask(private val userRepository: DataSources) :
    Callable<Single<Boolean>> {
    override fun call(): Single<Boolean> {
        return userRepository.isGuest()
    }
}
